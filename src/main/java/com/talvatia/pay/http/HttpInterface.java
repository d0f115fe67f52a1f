package com.talvatia.pay.http;

/**
 * 网关请求的回调，在主线程执行
 */
public interface HttpInterface {
	/**
	 * 网关已应答，应答中没有响应码
	 */
	void requestSuccess(HttpResponse response);

	/**
	 * 请求失败：连不上（状态0）、HTTP状态不是200或应答无法解析
	 */
	void requestFailed(HttpResponse response);

	/**
	 * 网关执行了请求，应答带响应码RESPONSECODE，由调用方判断结果
	 */
	void executeFailed(HttpResponse response);
}
