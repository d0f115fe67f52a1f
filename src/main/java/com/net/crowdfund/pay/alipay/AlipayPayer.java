/*
 * pay builds a quoted key=value order string, runs the blocking PayTask.payV2 on a new thread, and
 * returns to the main thread with runOnUiThread to show a toast. The order number comes from the
 * clock plus a random part, so each call pays a new order.
 */
package com.net.crowdfund.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：拼订单信息，在子线程调起支付，回主线程提示结果
 */
public class AlipayPayer {

	/**
	 * 支付成功的 resultStatus
	 */
	private static final String RESULT_SUCCESS = "9000";

	private Activity activity;

	public AlipayPayer(Activity activity) {
		this.activity = activity;
	}

	public void pay(String title, String body, String price) {
		final String orderInfo = getOrderInfo(title, body, price);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				// The second argument, true, asks the SDK to show its own loading view while
				// paying.
				final Map<String, String> result = payTask.payV2(orderInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}).start();
	}

	private void showResult(Map<String, String> result) {
		if (TextUtils.equals(result.get("resultStatus"), RESULT_SUCCESS)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付失败：" + result.get("memo"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 订单信息：商户订单号、商品名称、商品详情、金额
	 */
	private String getOrderInfo(String subject, String body, String price) {
		return "out_trade_no=\"" + getOutTradeNo() + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"";
	}

	private String getOutTradeNo() {
		// This is the milliseconds followed by a random 0 to 999 with no padding, so 1234 ms and
		// 56 give 123456.
		return System.currentTimeMillis() + "" + (int) (Math.random() * 1000);
	}
}
