/*
 * Holds the shop domain; the fallback Shop from DataManager.getShop has it null.
 */
package com.belrito.base.model;

public class Shop {
    private String domain;

    public String getDomain() { return domain; }
}
