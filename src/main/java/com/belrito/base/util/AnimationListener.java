/*
 * When the animation ends, hides the given view, and clears isBusy on its context when that
 * context is the product detail activity. For any other context, the view is only hidden.
 */
package com.belrito.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Hides the cart animation when it ends, which also ends the add that started it. */
public class AnimationListener extends AnimatorListenerAdapter {
    private final View animationView;

    public AnimationListener(View animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.setVisibility(View.GONE);
        if (animationView.getContext() instanceof Theme3ProductDetailActivity) {
            ((Theme3ProductDetailActivity) animationView.getContext()).isBusy = false;
        }
    }
}
