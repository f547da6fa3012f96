/*
 * Marks one product id as a favorite; DataManager.isFavorite matches on that id.
 */
package com.belrito.base.model;

public class Favorite {
    public final String productId;

    public Favorite(String productId) {
        this.productId = productId;
    }
}
