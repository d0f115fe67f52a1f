/*
 * WebView that turns on JavaScript and DOM storage when built, so pages loaded into it can run
 * scripts and use localStorage.
 */
package com.talvatia.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 收银台页面的WebView，开启JavaScript与本地存储
 */
public class FyWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public FyWebView(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
