/*
 * One cart line: a fixed product and variant id, with a quantity that can change in place.
 */
package com.belrito.base.model;

public class CartItem {
    public final String productId;
    public final String variantId;
    public int quantity;

    public CartItem(String productId, String variantId, int quantity) {
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }
}
