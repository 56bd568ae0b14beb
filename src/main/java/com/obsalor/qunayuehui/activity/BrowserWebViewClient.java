/*
 * Keeps link navigation inside the browser screen's WebView.
 */
package com.obsalor.qunayuehui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        webView.loadUrl(url);

        // Returning true after loadUrl tells the WebView the URL was handled here, so no outside
        // app is asked to open it.
        return true;

    }
}
