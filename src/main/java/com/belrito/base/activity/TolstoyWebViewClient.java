package com.belrito.base.activity;

import android.webkit.WebViewClient;

/** Keeps Tolstoy's pages inside the product screen's web view. */
public class TolstoyWebViewClient extends WebViewClient {
}
