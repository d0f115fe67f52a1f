package com.net.crowdfund.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.net.crowdfund.config.AppConfig;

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
     * Loads each link to the app's server in this webview; any other link, which must not reach
     * the page bridge, goes to an outside browser.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(AppConfig.SERVER + "/")) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        this.activity.webview.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
