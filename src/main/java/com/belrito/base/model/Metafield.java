/*
 * A namespace, key and string value, exposed read-only through getters.
 */
package com.belrito.base.model;

public class Metafield {
    private String namespace;
    private String key;
    private String value;

    public String getNamespace() { return namespace; }
    public String getKey() { return key; }
    public String getValue() { return value; }
}
