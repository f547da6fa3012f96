/*
 * Moves the product screen's image pager to a position fixed at construction whenever run is
 * called; because it changes a view, it must run on the main thread.
 */
package com.belrito.base.service;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Turns the image pager to a position. */
public class ScrollRunnable implements Runnable {
    private final Theme3ProductDetailActivity activity;
    private final int position;

    public ScrollRunnable(Theme3ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position);
    }
}
