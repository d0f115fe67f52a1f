package com.net.crowdfund.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
    final CommonWebviewActivity activity;

    CommonWebViewClient(CommonWebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Any SSL error cancels the load.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * Loads each link in this webview rather than an outside browser.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.webview.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
