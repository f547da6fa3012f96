/*
 * Result callback that, on success, loads the first result as an HTML string into the web view
 * with the widget host as the base URL, so relative references resolve against that host; a
 * failure leaves the view unchanged.
 */
package com.belrito.base.activity;

import android.webkit.WebView;

import com.belrito.base.service.ResultCallback;

import strings.StringBuilders;

/** Loads the fetched Tolstoy stories page into the web view. */
public class TolstoyStoriesCallback implements ResultCallback {
    public final BaseProductDetailActivity activity;
    public final String productId;
    public final WebView webView;

    public TolstoyStoriesCallback(BaseProductDetailActivity activity, String productId, WebView webView) {
        this.activity = activity;
        this.productId = productId;
        this.webView = webView;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        if (success) {
            webView.loadDataWithBaseURL(TolstoyUrlBuilder.build(StringBuilders.create("https://")), (String) results[0],
                    "text/html; charset=utf-8", "UTF-8", null);
        }
    }
}
