/*
 * Shows the cart as plain text in one TextView, one line per item giving its quantity and variant
 * id, rebuilt from scratch on every showCart call.
 */
package com.belrito.base.activity;

import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.belrito.base.model.CartItem;
import com.belrito.base.util.DataManager;

import io.realm.m0_2;

/** The basket screen: one line a cart item. */
public class CommonBasketActivity extends ComponentActivity {
    public TextView cart;

    public void showCart() {
        cart = new TextView(this);
        for (CartItem item : DataManager.getCart(m0_2.U())) cart.append(item.quantity + " x " + item.variantId + "\n");
        setContentView(cart);
    }
}
