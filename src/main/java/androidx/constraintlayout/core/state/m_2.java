package androidx.constraintlayout.core.state;

public final class m_2 {
    public static void e(StringBuilder builder, String first, char separator, String second) {
        builder.append(first).append(separator).append(second);
    }
}
