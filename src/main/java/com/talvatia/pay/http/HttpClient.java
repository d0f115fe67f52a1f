/*
 * Posts form parameters to the payment gateway and parses the reply as XML. getXMLWithPostUrl
 * resolves the address through HttpConfig, runs post on a new thread, then posts the outcome to
 * the main looper, where it picks one of the three HttpInterface callbacks. post never throws:
 * every failure becomes an HttpResponse with null XML and the last status read, which is 0 when no
 * response code was read.
 */
package com.talvatia.pay.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 向网关提交表单、读取XML应答。请求在后台线程执行，回调在主线程
 */
public final class HttpClient {
	private static final int TIMEOUT = 30000;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread started the
	 * request.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 以表单POST参数，应答XML交给回调：连不上、HTTP状态不是200或XML无法解析为requestFailed，
	 * 带响应码RESPONSECODE为executeFailed，否则为requestSuccess
	 * @param url 网关路径（按HttpConfig当前环境补全）或完整地址
	 */
	public static void getXMLWithPostUrl(String url, final Map<String, String> params,
			final HttpInterface callBack) {
		// Resolved on the calling thread, so the release or test setting in effect at call time
		// applies.
		final String address = HttpConfig.getInstance().getUrl(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpResponse response = post(address, params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (response.getXml() == null) {
							callBack.requestFailed(response);
						} else if (response.getXml().get("RESPONSECODE") != null) {
							callBack.executeFailed(response);
						} else {
							callBack.requestSuccess(response);
						}
					}
				});
			}
		}).start();
	}

	private static HttpResponse post(String address, Map<String, String> params) {
		// Stays 0 until a response code is read, so connection errors report status 0.
		int status = 0;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded as UTF-8, and null values are sent as empty; for
				// example, a=1 and b="x y" become a=1&b=x+y.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			status = conn.getResponseCode();
			// Non-200 replies are not read; the XML stays null, so the caller gets requestFailed.
			if (status != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return new HttpResponse(status, null);
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[8192];
				// Copies the body in 8 KB chunks until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) > 0; ) {
					reply.write(buffer, 0, n);
				}
			}
			conn.disconnect();
			return new HttpResponse(status, new XmlNodeData(reply.toString("UTF-8")));
		} catch (Exception e) {
			// The status stays 200 if the failure came after the response code was read.
			return new HttpResponse(status, null);
		}
	}
}
