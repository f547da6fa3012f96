/*
 * Holds one static helper that sets the ic_feedback drawable on an image view; the class cannot be
 * instantiated.
 */
package com.belrito.base.view;

import android.content.Context;
import android.widget.ImageView;

import com.belrito.theme3.R;

public final class ShopneyChatButton {
    private ShopneyChatButton() {
    }

    public static void setImageDrawableByType(Context context, ImageView view) {
        view.setImageResource(R.drawable.ic_feedback);
    }
}
