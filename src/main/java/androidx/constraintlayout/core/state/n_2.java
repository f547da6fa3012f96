package androidx.constraintlayout.core.state;

import com.belrito.base.model.Integration;

public final class n_2 {
    public static void b(StringBuilder builder, String first, char separator, String second, char end) {
        builder.append(first).append(separator).append(second).append(end);
    }

    /** Whether Branch is active. */
    public static boolean d() {
        return Integration.isIntegrationEnabled("branch");
    }
}
