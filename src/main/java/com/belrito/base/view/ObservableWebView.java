/*
 * A WebView that reports every scroll change to one listener, after the WebView's own handling.
 * Setting a new listener replaces the old one, and when none is set, scrolls go unreported.
 */
package com.belrito.base.view;

import android.content.Context;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    private OnScrollListener onScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) {
            onScrollListener.onScroll(x, y, oldX, oldY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }
}
