package com.talvatia.pay;

import android.os.Bundle;

/**
 * 支付结果回调接口
 */
public interface FyPayCallBack {
	/**
	 * 支付流程结束时回调
	 * @param rspCode 响应码，见FyPay.RSP_CODE_*
	 * @param rspDesc 响应描述信息
	 * @param data 支付时传入的参数包
	 */
	void onPayComplete(String rspCode, String rspDesc, Bundle data);
}
