/*
 * A single factory that starts a StringBuilder with the given text.
 */
package strings;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
