/*
 * Routes every page load in the payment WebView. URLs that PayTask recognizes as H5 payment links
 * start a native payment on a background thread. Every other URL is loaded in the same view.
 */
package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

class AlipayWebViewClient extends WebViewClient {
	
	final AlipayWebviewActivity activity;
	
	AlipayWebViewClient(AlipayWebviewActivity activity) { this.activity = activity; }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		PayTask task = new PayTask(activity);
		// A non-empty result means the URL carried an order to pay.
		String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
		if (!TextUtils.isEmpty(orderInfo)) {
			Runnable payRunnable = new PayRunnable(this, task, orderInfo, view);
			// A separate thread keeps the PayTask work off the UI thread that calls this method.
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else {
			view.loadUrl(url);
		}
		// Returning true on both branches tells the WebView that this client handled the URL
		// itself.
		return true;
	}
}
