/*
 * FrameLayout holding one FyWebView that fills it; getWebView exposes that view for loading pages,
 * and a bottom-gravity overlay such as KeyBoardView can be added on top.
 */
package com.talvatia.pay.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 收银台页面布局：铺满的FyWebView
 */
public class WebViewLayout extends FrameLayout {
	private final FyWebView webView;

	public WebViewLayout(Context context) {
		super(context);
		webView = new FyWebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public WebView getWebView() {
		return webView;
	}
}
