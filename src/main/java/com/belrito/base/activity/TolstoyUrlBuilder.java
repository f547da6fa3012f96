/*
 * Appends the widget host to the caller's builder, which already holds the scheme, and returns the
 * text; the builder passed in is changed in place.
 */
package com.belrito.base.activity;

/** The base URL of Tolstoy's widget pages. */
public final class TolstoyUrlBuilder {
    private TolstoyUrlBuilder() {
    }

    public static String build(StringBuilder scheme) {
        return scheme.append("widget.gotolstoy.com").toString();
    }
}
