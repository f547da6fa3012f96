/*
 * Media URL and type; isVideo needs the exact string VIDEO, so a null type is not video.
 */
package com.belrito.base.model;

import java.io.Serializable;

public class Media implements Serializable {
    private String url;
    private String type;

    public String getUrl() { return url; }

    public boolean isVideo() {
        return "VIDEO".equals(type);
    }
}
