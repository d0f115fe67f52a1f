/*
 * Pull-to-refresh handler for the web screen. It reloads the URL the WebView currently shows.
 */
package com.net.crowdfund.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class CommonWebviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommonWebviewActivity activity;

    CommonWebviewRefreshListener(CommonWebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    public void onRefresh() {
        // The spinner started by the pull is stopped by CommonWebChromeClient when progress
        // reaches 100.
        this.activity.webview.loadUrl(this.activity.webview.getUrl());
    }
}
