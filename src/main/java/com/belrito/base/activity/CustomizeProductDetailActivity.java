/*
 * Shows the productId and chooseVariant intent extras, joined by a slash, in a single TextView; a
 * missing extra appears as null in the text.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

/** The product customizer for a product ("productId") and its chosen variant ("chooseVariant"). */
public class CustomizeProductDetailActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("productId") + " / " + getIntent().getStringExtra("chooseVariant"));
        setContentView(text);
    }
}
