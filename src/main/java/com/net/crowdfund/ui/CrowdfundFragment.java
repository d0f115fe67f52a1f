/*
 * Shows a crowdfunding web page in a WebView inside a pull-to-refresh container. onCreateView
 * inflates and binds the views. onActivityCreated then takes the URL from the fragment arguments
 * or the configured default, warns by toast when offline, applies settings and cache, attaches a
 * JavaScript bridge and the clients, loads the page, and finally wires the refresh listener.
 * canGoBack and goBack expose the WebView's page history so a caller can step back within the
 * site.
 */
package com.net.crowdfund.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.js.AndroidJavaScript;

import java.io.File;
import java.lang.reflect.Field;

public class CrowdfundFragment extends BaseFragment {

	public static final Logger logger = App.loggerFactory.getLogger(CrowdfundFragment.class.getSimpleName());

	public static final String APP_CACAHE_DIRNAME = "/webcache";
	@Bind(R.id.webview)
	WebView webview;
	@Bind(R.id.swipe_container)
	android.support.v4.widget.SwipeRefreshLayout swipeContainer;

	private void setupSwipeRefresh() {
		swipeContainer.setOnRefreshListener(new CrowdfundRefreshListener(this));
		// 设置下拉滑动阈值
		try {
			// Reaches SwipeRefreshLayout's private mTouchSlop by reflection and sets it to 200, so
			// a pull must travel farther before it counts; if the field is missing or
			// inaccessible, the exception is printed and the default threshold stays.
			Field mTouchSlopField = SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
			mTouchSlopField.setAccessible(true);
			mTouchSlopField.setInt(swipeContainer, 200);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void loadPage(String url) {
		// Settings go in before loadUrl so JavaScript and the cache mode already apply to the
		// first request; page scripts reach the bridge under the name "android".
		setupWebViewCache();
		webview.addJavascriptInterface(new AndroidJavaScript(this.getActivity()), "android");
		webview.setWebChromeClient(new CrowdfundChromeClient(this));
		webview.setWebViewClient(new CrowdfundWebViewClient(this));
		webview.loadUrl(url);
	}

	private boolean isNetworkConnected() {
		android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) this
				.getActivity().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo yields null when no network is active, which is reported as not
		// connected.
		android.net.NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
		if (ni != null) {
			return ni.isConnected();
		} else {
			return false;
		}
	}

	public boolean canGoBack() {
		return this.webview.canGoBack();
	}

	public void goBack() {
		this.webview.goBack();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing or empty "url" argument falls back to AppConfig.crowdfundUrl.
		String url = getArguments().getString("url");
		if (TextUtils.isEmpty(url)) {
			url = AppConfig.crowdfundUrl;
		}
		// Being offline only shows a toast; the page is still loaded, and setupWebViewCache
		// switches to cache-first mode for it.
		if (!isNetworkConnected()) {
			Toast.makeText(this.getActivity(), "无法连接到网络，请检查网络设置", Toast.LENGTH_LONG)
					.show();
		}
		loadPage(url);
		setupSwipeRefresh();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_crowdfund, null);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the fragment's view is gone.
		ButterKnife.unbind(this);
	}

	public void setupWebViewCache() {

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);// 启用js
		webSettings.setBuiltInZoomControls(false);
		// Online, LOAD_DEFAULT follows the normal cache headers; offline, LOAD_CACHE_ELSE_NETWORK
		// serves any cached copy even when it is stale.
		int cacheMode = WebSettings.LOAD_DEFAULT;
		if (!isNetworkConnected()) {
			cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
		}
		webSettings.setCacheMode(cacheMode);
		webSettings.setAllowFileAccess(false); // 禁止访问文件
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(true);

		// getContext must be non-null here, which holds while the fragment is attached; the app
		// cache goes into a private directory from getDir.
		File dir = this.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE);
		String cacheDirPath = dir.getPath();
		webSettings.setAppCachePath(cacheDirPath); // 设置缓存路径

		webSettings.setAppCacheEnabled(true);

		// The cap of 1024 * 1024 * 8 = 8 MiB is set only below API 18, where setAppCacheMaxSize is
		// not yet deprecated.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		}
	}

}
