/*
 * Builds a page with a web view above a fixed-height bottom bar, stacked in a vertical
 * LinearLayout, and keeps both views in public fields for other code to reach. The web view's
 * scroll events go to a ListenerAdapter built with this fragment. showBottomBar resets the bar's
 * offset, opacity and visibility together, and clears isBarHidden.
 */
package com.belrito.base.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrito.base.view.ObservableWebView;

import app.shop.bridge.ListenerAdapter;

public class CommonPageFragment extends Fragment {
    public boolean isBarHidden;
    public View bottomBar;
    public ObservableWebView webView;
    public long animationDuration = 300;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        webView = new ObservableWebView(inflater.getContext());
        webView.setOnScrollListener(new ListenerAdapter(this));
        bottomBar = new View(inflater.getContext());
        // Height 0 with weight 1 makes the web view take all the height the bar leaves.
        page.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The height 120 is in raw pixels, not dp, so the bar's size changes with screen density.
        page.addView(bottomBar, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        return page;
    }

    public void showBottomBar() {
        isBarHidden = false;
        bottomBar.setTranslationY(0);
        bottomBar.setAlpha(1);
        bottomBar.setVisibility(View.VISIBLE);
    }
}
