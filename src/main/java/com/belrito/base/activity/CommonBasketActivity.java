package com.belrito.base.activity;

import androidx.activity.ComponentActivity;

public class CommonBasketActivity extends ComponentActivity {
    public int cartShownCount;

    public void showCart() {
        cartShownCount++;
    }
}
