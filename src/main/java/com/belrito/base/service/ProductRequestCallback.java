/*
 * Takes the productRecommendations list from a successful answer and passes it to
 * DataCallback.onProducts. A failure or a missing list becomes onComplete(false), which
 * DataCallback turns into an empty list.
 */
package com.belrito.base.service;

import com.belrito.base.model.Product;

import java.util.List;
import java.util.Map;

import graph.QueryRoot;

/** Hands the recommended products of a storefront answer to the data callback. */
public class ProductRequestCallback implements QueryCallback {
    private final DataCallback callback;

    public ProductRequestCallback(QueryRoot query, DataCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onQueryResult(boolean success, Object data) {
        // A list that is present but empty still goes to onProducts.
        List<Product> products = success ? (List<Product>) ((Map<String, Object>) data).get("productRecommendations") : null;
        if (products == null) callback.onComplete(false);
        else callback.onProducts(products);
    }
}
