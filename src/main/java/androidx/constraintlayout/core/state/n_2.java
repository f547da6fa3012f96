package androidx.constraintlayout.core.state;

public final class n_2 {
    public static void b(StringBuilder builder, String first, char separator, String second, char end) {
        builder.append(first).append(separator).append(second).append(end);
    }
}
