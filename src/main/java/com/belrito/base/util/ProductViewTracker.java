package com.belrito.base.util;

/** Fetched on each resume of the product screen; it keeps nothing. */
public final class ProductViewTracker {
    private static final ProductViewTracker INSTANCE = new ProductViewTracker();

    private ProductViewTracker() {
    }

    public static ProductViewTracker getInstance() {
        return INSTANCE;
    }
}
