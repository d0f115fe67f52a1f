/*
 * Holds the current order's parameter Bundle in one shared instance: init stores it, checkReqInfo
 * checks the required keys, and getOrderInfo turns its contents into JSON. The bundle is kept by
 * reference, so later changes made by the caller show through.
 */
package com.talvatia.pay.bean;

import android.os.Bundle;

import com.talvatia.pay.FyPay;

import org.json.JSONObject;

/**
 * 当前订单的参数包（单例）
 */
public final class OrderBean {
	/**
	 * 支付必须带的参数
	 */
	private static final String[] REQUIRED_KEYS = { FyPay.KEY_VERSION, FyPay.KEY_MCHNT_CD,
			FyPay.KEY_USER_ID, FyPay.KEY_MCHNTORDERID, FyPay.KEY_ORDER_NO, FyPay.KEY_PAY_TYPE,
			FyPay.KEY_CARD_NO, FyPay.KEY_BANKE_CARD_TYPE, FyPay.KEY_ACC_NAME, FyPay.KEY_ID_TYPE,
			FyPay.KEY_ID_CARD, FyPay.KEY_ACTUAL_MONEY, FyPay.KEY };

	private static final OrderBean instance = new OrderBean();
	private Bundle mBundle;

	public static OrderBean getInstance() {
		return instance;
	}

	public void init(Bundle bundle) {
		mBundle = bundle;
	}

	/**
	 * @return 必须的参数是否都不为空
	 */
	public boolean checkReqInfo() {
		// Before init, or after init(null), the check fails instead of throwing.
		if (mBundle == null) {
			return false;
		}
		for (String key : REQUIRED_KEYS) {
			String value = mBundle.getString(key);
			// Whitespace-only values count as missing, and non-string values read as null, so they
			// fail too.
			if (value == null || value.trim().length() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return 银行卡类型 debit或credit
	 */
	public String getType() {
		// Throws NullPointerException if called before init.
		return mBundle.getString(FyPay.KEY_BANKE_CARD_TYPE);
	}

	public Bundle getmBundle() {
		return mBundle;
	}

	/**
	 * @return 参数包中的字符串参数，JSON格式，供收银台页面使用
	 */
	public String getOrderInfo() {
		JSONObject json = new JSONObject();
		try {
			if (mBundle != null) {
				for (String key : mBundle.keySet()) {
					// getString gives null for non-string entries, and put with null drops the
					// key, so only string parameters reach the JSON.
					json.put(key, mBundle.getString(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
