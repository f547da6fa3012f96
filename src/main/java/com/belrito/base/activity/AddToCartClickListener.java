/*
 * Click listener whose code picks the action; code 2 runs addToCart on a product detail activity.
 * addToCart resolves the variant, adds the chosen quantity to an existing cart line for that
 * variant or inserts a new line, then starts the cart animation. isBusy blocks repeat taps until
 * the animation's end clears it, or is cleared at once when there is no animation.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.Toast;

import com.belrito.base.model.CartItem;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.DataManager;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import io.realm.m0_2;

public final class AddToCartClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public AddToCartClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Codes other than 2 do nothing.
        switch (code) {
            case 2:
                addToCart((Theme3ProductDetailActivity) target);
        }
    }

    /**
     * Puts the selected variant (or the only one) into the cart with the chosen quantity and plays the
     * cart animation, whose end clears isBusy. With options and none selected it asks for one.
     */
    private static void addToCart(Theme3ProductDetailActivity activity) {
        if (activity.isBusy) return;
        Product product = activity.product;
        ProductVariant variant = activity.selectedVariant;
        if (variant == null && product.getVariants().size() == 1) variant = product.getVariants().get(0);
        if (variant == null) {
            Toast.makeText(activity, R.string.select_option, Toast.LENGTH_SHORT).show();
            CommonFunctions.highlightView(activity.variantBackground);
            return;
        }
        activity.isBusy = true;
        CartItem item = null;
        // Scans the whole cart; if several lines share this variant id, the last one is the one
        // updated.
        for (CartItem line : DataManager.getCart(m0_2.U())) {
            if (line.variantId.equals(variant.getShopifyId())) item = line;
        }
        if (item == null) {
            m0_2.U().insert(new CartItem(product.getShopifyId(), variant.getShopifyId(), activity.quantity));
        } else {
            // Adding 2 to a line that holds 3 leaves one line of 5.
            item.quantity += activity.quantity;
        }
        if (activity.cartAnimation != null) {
            activity.cartAnimation.setVisibility(View.VISIBLE);
            activity.cartAnimation.playAnimation();
        } else {
            // With no animation, nothing else would reset isBusy, so it is cleared here.
            activity.isBusy = false;
        }
    }
}
