package com.belrito.base.model;

public class Page {
    public String id;
    public String handle;
    public String title;
    public String body;

    public Page(String id, String handle, String title, String body) {
        this.id = id;
        this.handle = handle;
        this.title = title;
        this.body = body;
    }
}
