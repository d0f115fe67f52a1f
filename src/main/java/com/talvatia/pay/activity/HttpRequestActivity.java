/*
 * Base for activities that make HTTP calls. sendRequest checks the network and then posts formData
 * to the URL through HttpClient.getXMLWithPostUrl, with callBack as the HttpInterface receiver.
 * Subclasses supply the rest of HttpInterface, while requestFailed here turns failures into a
 * dialog.
 */
package com.talvatia.pay.activity;

import android.os.Bundle;

import com.talvatia.pay.http.HttpClient;
import com.talvatia.pay.http.HttpInterface;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.util.DialogUtils;

import java.util.HashMap;

/**
 * 该类是网络交互Activity抽象类，所有涉及到网络交互的Activity継承该类，实现HttpInterface接口，
 * 并且实现接口的requestFailed方法
 *
 *
 */
public abstract class HttpRequestActivity extends FyBaseActivity implements
		HttpInterface {
	/**
	 * 该枚举定义了网络交互的唯一标识
	 *
	 */
	public static enum REQUEST_TYPE {
		// 查询
		/**
		 * 查询
		 */
		QUERY,

		// 支付
		/**
		 * 支付
		 */
		PAY
	}

	/**
	 * 当前请求类型
	 */
	protected REQUEST_TYPE reqType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 网络请求失败结果回调
	 *
	 *            解析错误信息
	 */
	@Override
	public void requestFailed(HttpResponse response) {
		// Status 0 is shown as a network failure. Any other status is shown with its code, so 500
		// gives "请求失败，错误代码:500".
		if (response.getHttpStatus() == 0) {// 0标识网络问题，无网络
			DialogUtils.showDialog(this, "请求失败，网络不给力");
		} else {
			DialogUtils.showDialog(this, "请求失败，错误代码:"
					+ response.getHttpStatus());
		}
	}

	/**
	 * 发送网络请求
	 *
	 *            请求的Url
	 *            请求的参数
	 *            回调接口实现
	 *            请求类型
	 */
	protected final void sendRequest(String url,
			HashMap<String, String> formData, HttpRequestActivity callBack,
			String requestType) {
		// With no network nothing is posted and callBack hears neither success nor failure. Only
		// checkNetwork's toast appears.
		if (checkNetwork()) {
			HttpClient
					.getXMLWithPostUrl(url, formData, callBack);
		}// 检查网络
	}
}
