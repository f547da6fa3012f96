/*
 * A content page with a public, mutable id, handle, title and body.
 */
package com.belrito.base.model;

public class Page {
    public String id;
    public String handle;
    public String title;
    public String body;
}
