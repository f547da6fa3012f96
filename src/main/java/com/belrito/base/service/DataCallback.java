/*
 * Routes a product list to the screen chosen by code; for code 1 the target must be a
 * Theme3ProductDetailActivity, whose related list is refilled. A failed completion becomes an
 * empty list, so the same path shows the empty view. A successful completion does nothing here.
 */
package com.belrito.base.service;

import android.view.View;

import com.belrito.base.model.Product;
import com.belrito.base.util.CompletionListener;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.List;

public final class DataCallback implements CompletionListener {
    public final Object target;
    public final int code;

    public DataCallback(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    /**
     * Any code other than 1 falls through the switch and does nothing.
     */
    public void onProducts(List<Product> products) {
        switch (code) {
            case 1:
                // fills the recommended products; none shows the empty view
                Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
                activity.relatedProducts.clear();
                activity.relatedProducts.addAll(products);
                activity.relatedAdapter.notifyDataSetChanged();
                activity.noRecommendedView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onComplete(boolean success) {
        if (!success) onProducts(java.util.Collections.emptyList());
    }
}
