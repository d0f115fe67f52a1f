package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * Runs the payment SDK call off the UI thread, because h5Pay blocks until the payment finishes.
 */
class PayRunnable implements Runnable {
    final AlipayWebViewClient outer;
    final PayTask task;
    final String payUrl;
    final WebView webView;

    PayRunnable(AlipayWebViewClient client, PayTask payTask, String url, WebView view) {
        this.outer = client;
        this.task = payTask;
        this.payUrl = url;
        this.webView = view;
    }

    public void run() {
        final H5PayResultModel result = this.task.h5Pay(this.payUrl, true);
        // The page is only redirected when the SDK returns a non-empty return URL, on the UI
        // thread that owns the WebView.
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(result.getReturnUrl());
                }
            });
        }

    }
}
