/*
 * A Lottie animation view that keeps a public favourite flag and shows the on or off heart
 * drawable to match it.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.theme3.R;

/** The favourite heart: filled while the product is a favourite. */
public class ShopneyFavoriteView extends LottieAnimationView {
    public boolean favorite;

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag and the drawable change together, so a reader of favorite sees the state on screen.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }
}
