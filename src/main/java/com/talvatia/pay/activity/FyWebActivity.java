/*
 * Shows the local payment HTML pages in a FyWebView and links them to Java. initWebView registers
 * a JsPlugin under the name "fypay", and this activity is its JSCallBack. Page scripts call back
 * into exit, giveUpPay, paySuccess and loadUrl. Java calls page functions by loading "javascript:"
 * URLs built in loadJsFunction. The back key is handed to the page's PageManager.back. Only file
 * URLs under ZipUtil's root path are loaded, and a failed network check on resume closes the
 * activity.
 */
package com.talvatia.pay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.plugin.JsPlugin;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.FyWebView;
import com.talvatia.pay.view.WebViewLayout;

@TargetApi(19)
@SuppressLint("NewApi")
/**
 * 网页收银台Activity，内部进行WebView的初始化，封装JS接口方法的调用，执行支付业务的初始操作，校验等
 *
 */
public final class FyWebActivity extends FyBaseActivity implements JsPlugin.JSCallBack {

	/**
	 * 加载网址启动的key
	 */
	public static final String KEY_URL = "key_url";// 加载网址启动的key
	/**
	 * java~Js文件回调接口对象
	 */
	private JsPlugin jsInterface;// java~Js文件回调接口对象
	/**
	 * WebView布局
	 */
	private WebViewLayout layout;// WebView布局
	/**
	 * 页面主WebView对象
	 */
	private FyWebView webView;// 页面主WebView


	private void initWebView() {
		// layout must already exist, which is why onCreate builds and sets it before calling
		// initWebView.
		webView = (FyWebView) layout.getWebView();// 获取WebView
		WebSettings webSettings = webView.getSettings();
		// Lets a local HTML page loaded from a file URL read other files, such as scripts next to
		// it in the same root directory.
		webSettings.setAllowFileAccessFromFileURLs(true);// 设置允许访问文件数据，设置javascript访问其他文件
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		jsInterface = new JsPlugin(this);// 注册java文件与Js的接口类
		jsInterface.setJsCallBack(this);
		webView.addJavascriptInterface(jsInterface, "fypay");
		String file = getIntent().getExtras().getString(KEY_URL);// 从intent中获取收银台页面文件的路径
		if (file == null || !file.startsWith("file:///" + ZipUtil.getRootPath(this)) || file.contains("..")) {
			finish();// 只加载收银台目录中的页面
			return;
		}
		webView.loadUrl(file);// 从收银台目录中加载页面
		// On any certificate error the handler cancels, so that load stops instead of proceeding.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书校验失败时中止加载
				handler.cancel();
			}
		});
	}

	@Override
	public void exit(final String message) {
		// A null, empty or whitespace-only message closes the page at once. Otherwise a "支付失败"
		// dialog shows the message, and clicking its button finishes the activity.
		if (message == null || message.trim().length() == 0) {
			finish();
		} else {
			DialogUtils.showDialog(this, message, "支付失败",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							FyWebActivity.this.finish();

						}
					});
		}
	}

	@Override
	public void giveUpPay() {
		super.giveUpPay();
	}

	@Override
	public void loadJsFunction(final String functionName) {
		// For example, "PageManager.back" becomes "javascript:PageManager.back()".
		webView.loadUrl("javascript:" + functionName + "()");
	}

	@Override
	public void loadJsFunction(String functionName, final String arg) {
		// The argument is placed inside single quotes as a JS string, so ("show", "abc") loads
		// "javascript:show('abc')".
		webView.loadUrl("javascript:" + functionName + "('" + arg + "')");
	}

	@Override
	public void loadJsFunction(String functionName, final boolean arg) {
		// A boolean is written bare, so ("f", true) loads "javascript:f(true)".
		webView.loadUrl("javascript:" + functionName + "(" + arg+ ")");
	}

	@Override
	public void loadUrl(String url) {
		this.webView.loadUrl(url);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new WebViewLayout(this);
		setContentView(layout);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Every back press is consumed and given to the page's PageManager.back. Other keys return
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 彻底控制返回按键
			processed = true;
			loadJsFunction("PageManager.back");
		}
		return processed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so if the network is lost while the page is in the
		// background, it closes on return after checkNetwork shows its toast.
		if (!checkNetwork()) {//检查网络状况
			finish();
		}

	}

	@Override
	public void paySuccess() {
		// Reports "0000" with the OrderBean bundle only when a callback is set. The activity
		// finishes either way.
		if (FyPay.fyPayCallBack != null) {
			FyPay.fyPayCallBack.onPayComplete(FyPay.RSP_CODE_SUCCESS,
					FyPay.RSP_DESC_SUCCESS, OrderBean.getInstance().getmBundle());
		}
		this.finish();
	}
}
