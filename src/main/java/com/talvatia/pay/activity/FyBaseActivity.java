/*
 * Base class for the payment activities. onCreate throws unless the intent action is ACTION_PAY,
 * then registers the activity with FyActivityManager, and onDestroy removes it again once the
 * activity is finishing. Subclasses get checkNetwork, checkReqIllegal and giveUpPay. giveUpPay
 * reports a cancel through the static FyPay.fyPayCallBack, saves the cancel result through
 * AppConfig, then finishes and calls FyActivityManager.exitAppaction.
 */
package com.talvatia.pay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.NetworkUtil;

import java.util.HashMap;

/**
 * 收银台Activity基类,这里实现了不合法启动检查、网络检查等操作
 */
public abstract class FyBaseActivity extends Activity {
	/**
	 * 启动收银台网页的action
	 */
	public static final String ACTION_PAY = "com.talvatia.pay.action_pay";
	/**
	 * intent用于判断activity启动合法性的key
	 */
	protected static final String FROM_ACTIVITY = "from_activity";// intent用于判断activity启动合法性的key
	/**
	 * 收银台临时数据存放Map
	 */
	private static HashMap<String, String> dataMap = new HashMap<String, String>();
	/**
	 * activity生命周期方法onCreate
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action check runs before registration, so an activity started with any other action
		// throws and never reaches FyActivityManager.
		checkRequestAction();// 检查请求的ACTION是否合法
		FyActivityManager.addActivity(this);
	}
	/**
	 * 检查请求的ACTION是否合法
	 */
	private void checkRequestAction() {
		if (!ACTION_PAY.equals(getIntent().getAction())) {
			throw new IllegalArgumentException("illegal request");
		}
	}
	/**
	 * 检查是否已注册富友支付权限
	 */
	private void checkFyPermission() {// 权限检查
		int permission = checkCallingOrSelfPermission("com.talvatia.permission.TALVATIA_PAY");
		if (permission != PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException("request talvatia_pay permisson,"
					+ "be sure you have registered this permission in your AndroidMainfest.xml");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a finishing activity is removed. When the system destroys it without finishing, for
		// example on a configuration change, removeActivity is not called.
		if (isFinishing()) {
			FyActivityManager.removeActivity(this.getClass());
		}

	}
	/**
	 * 检查网络状况
	 * @return 网络是否可用
	 */
	protected final boolean checkNetwork() {
		// Only -1 from getNetworkType counts as no network. Any other value passes and returns
		// true without a toast.
		if (NetworkUtil.getNetworkType(this) == -1) {
			Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	/**
	 * 检查支付回调是否已丢失
	 */
	private void checkCallBackIsNull(){
		if(FyPay.fyPayCallBack==null){
			DialogUtils.showDialogOneBtn(this, "操作超时，请重新支付", "提示", false, new
					DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					FyActivityManager.exitAppaction();
				}
			});
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 执行放弃支付的按钮方法
	 */
	public void giveUpPay() {
		DialogUtils.showDialog(this,
				"放弃支付？", "提示",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The callback is set only by FyPay.pay after the bundle passes
						// checkReqInfo. If it is null, no result is reported or stored, but the
						// activity still finishes and exitAppaction still runs.
						if (FyPay.fyPayCallBack != null) {
							FyPay.fyPayCallBack.onPayComplete(
									FyPay.RSP_CODE_CANCEL,
									FyPay.RSP_DESC_CANCEL, OrderBean
											.getInstance().getmBundle());
							// Besides the callback, the cancel code and a give-up description are
							// saved under "rsp_code" and "rsp_desc".
							AppConfig.setData(FyBaseActivity.this,
									"rsp_code", FyPay.RSP_CODE_CANCEL);
							AppConfig.setData(FyBaseActivity.this,
									"rsp_desc", "放弃支付");
						}
						FyBaseActivity.this.finish();
						FyActivityManager.exitAppaction();
					}
				});
	}

	/**
	 * 验证请求数据有效性
	 *
	 * @param fromActivity	期望的来源标识
	 */
	protected void checkReqIllegal(String fromActivity) {// 检查请求合法性
		Bundle extras = getIntent().getExtras();
		String reqCode = null;
		if (extras != null) {
			reqCode = extras.getString(FROM_ACTIVITY);
		}
		// Missing extras and a missing key both leave reqCode null and throw here. A different
		// value throws at the next check, so only an exact match passes.
		if (reqCode == null) {
			throw new IllegalArgumentException();
		}
		if (!fromActivity.equals(reqCode)) {
			throw new IllegalArgumentException();
		}
	}
	/**
	 * 临时存取数据
	 * @param key
	 * @param value
	 */
	public static void putMap(String key, String value) {
		// dataMap is static, so entries are shared by every activity instance and stay while the
		// class is loaded.
		dataMap.put(key, value);
	}
}
