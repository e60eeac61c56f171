/*
 * Keeps navigation inside the WebView by reloading each requested URL in it and reporting the load
 * as already handled.
 */
package com.quavatro.scrsskapp.ui.twd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
    }
}
