/*
 * Holds the customer's store id; DataManager.getCustomer returns null when none is stored.
 */
package com.belrito.base.model;

public class Customer {
    private String shopifyCustomerId;

    public String getShopifyCustomerId() { return shopifyCustomerId; }
}
