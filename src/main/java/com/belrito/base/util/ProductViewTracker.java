package com.belrito.base.util;

/** Keeps the product views of this session. */
public final class ProductViewTracker {
    private static final ProductViewTracker INSTANCE = new ProductViewTracker();

    private ProductViewTracker() {
    }

    public static ProductViewTracker getInstance() {
        return INSTANCE;
    }
}
