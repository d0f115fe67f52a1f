package com.talvatia.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.ZipUtil;

/**
 * 富友支付入口类
 */
public final class FyPay {

	/**
	 * 支付回调接口
	 */
	public static FyPayCallBack fyPayCallBack = null;
	private static FyPay instance = null;
	/**
	 * 初始化参数传递成功
	 */
	public static final int PAY_STATUS_OK = 0;
	/**
	 * 传递的initBundle为空
	 */
	public static final int PAY_STATUS_PARAM_INVALID = 1;
	/**
	 * 收银台需要从服务器获取页面
	 */
	public static final int PAY_STATUS_UPDATE = 3;
	/**
	 * 支付回调接口没有设置
	 */
	public static final int PAY_STATUS_CALLBACK_INVALID = 2;
	/*
	 * 回调重要参数名
	 */
	/**
	 * 回调参数  响应码  rspCd
	 */
	public static final String RSP_KEY_CODE = "rsp_key_code";
	/**
	 * 回调参数  响应描述信息
	 */
	public static final String RSP_KEY_DESC = "rsp_key_desc";
	/**
	 * 表示接口为支付成功时的响应码
	 */
	public static final String RSP_CODE_SUCCESS = "0000";
	/**
	 * 支付成功的描述信息
	 */
	public static final String RSP_DESC_SUCCESS = " 支付成功";
	/**
	 * 表示用户取消 
	 */
	public static final String RSP_CODE_CANCEL = "0001";
	/**
	 * 表示用户取消的描述语
	 */
	public static final String RSP_DESC_CANCEL = "用户取消支付";
	/*
	 * 业务输入参数的key
	 */
	/**
	 * 富友分配给服务商的编号  mchntCd
	 */
	public static final String KEY_MCHNT_CD = "mchntCd";
	/**
	 * 该参数用于用户类型鉴定 测试版用 userId
	 */
	public static final String KEY_USER_ID = "userId";
	/**
	 * 商户订单号 mchntOrderId
	 */
	public static final String KEY_MCHNTORDERID = "mchntOrderId";
	/**
	 * 订单日期 orderNo
	 */
	public static final String KEY_ORDER_NO = "orderNo";
	/**
	 * 卡号 cardNo
	 */
	public static final String KEY_CARD_NO = "cardNo";
	/**
	 * 持卡人名称 accname
	 */
	public static final String KEY_ACC_NAME = "accname";
	/**
	 * 持卡人证件号 idcard 	
	 */
	public static final String KEY_ID_CARD = "idcard";
	/**
	 * 持卡人银行预留手机号 mobinbank
	 */
	public static final String KEY_MOB_IN_BANK = "mobinbank";
	/**
	 * 银行名称 	
	 */
	public static final String KEY_BANK_NAME = "bankname";
	/**
	 * 银行卡类型  有值“debit”“credit” cardType
	 */
	public static final String KEY_BANKE_CARD_TYPE = "cardType";
	/**
	 * 证件类型 idCardType
	 */
	public static final String KEY_ID_TYPE = "idCardType";
	/**
	 * 收银台初始化参数加密算法 mac
	 */
	public static final String KEY_MAC = "mac";
	/**
	 * 版本号 version
	 */
	public static final String KEY_VERSION = "version";
	/**
	 * 实际金额 actualMoney
	 */
	public static final String KEY_ACTUAL_MONEY = "actualMoney";
	/**
	 * 签名key，用于返回结果校验 key
	 */
	public static final String KEY = "key";
	/**
	 * 支付方   payType
	 */
	public static final String KEY_PAY_TYPE = "payType";

	/**
	 * 获取该类的对象
	 * 
	 * @return 该类单例的对象
	 */
	private static FyPay getInstance() {
		if (instance == null)
			syncInit();
		return instance;
	}

	/*
	 * 初始化方法 防止instance被多次实例化
	 */
	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new FyPay();
		}
	}

	/**
	 * 执行支付
	 * @param mContext 当前上下文
	 * @param initBundle 访问富友收银台需要传入的参数包
	 * @param payCallBack 支付回调函数
	 */
	private int executePay(final Context mContext, Bundle initBundle,
			final FyPayCallBack payCallBack) {
		int status = PAY_STATUS_PARAM_INVALID;
		if("2".equals(InstallHandler.getUPDATE_FLAG())){
			status = PAY_STATUS_UPDATE;
		}else if(payCallBack == null ){
			status = PAY_STATUS_CALLBACK_INVALID;
		}else if (initBundle != null && payCallBack != null) {
			OrderBean.getInstance().init(initBundle);
			if (OrderBean.getInstance().checkReqInfo()) {
				status = PAY_STATUS_OK;
				fyPayCallBack = payCallBack;
				Intent intent = new Intent();
				intent.setAction(FyWebActivity.ACTION_PAY);
				OrderBean.getInstance().getType();
				String key = FyWebActivity.KEY_URL;//key为文件的key
				String value = "file:///" + ZipUtil.getRootPath(mContext)//值为value的路径，指向文件
						+ "card_setup_debit.html";
				intent.putExtra(key, value);
				intent.setClass(mContext, FyWebActivity.class);
				mContext.startActivity(intent);
			}
		}
		return status;
	}

	/**
	 * 进入卡管理页面
	 * @param context 当前上下文
	 * @param data 传递的参数数据
	 * @return 传递的参数是否正确
	 */
	private int executeCardManager(Context context, Bundle data) {
		int status;
		if("2".equals(InstallHandler.getUPDATE_FLAG())){
			status = PAY_STATUS_UPDATE;
		}else if (data == null) {
			status = PAY_STATUS_PARAM_INVALID;
		} else {// 参数不为空，进入卡管理页面
			OrderBean.getInstance().init(data);
			Intent intent = new Intent();
			intent.setAction(FyWebActivity.ACTION_PAY);
			String key = FyWebActivity.KEY_URL;
			String value = "file:///" + ZipUtil.getRootPath(context)
					+ "card_manager.html";
			intent.putExtra(key, value);
			intent.setClass(context, FyWebActivity.class);
			context.startActivity(intent);
			status = PAY_STATUS_OK;
		}
		return status;
	}
	/**
	 * 资源初始化方法，根据收银台页面文件是否已存在区分首次运行与再次运行
	 * @param context 当前上下文
	 */
	public static void init(Context context) {
		//判断是否第一次执行
		if (ZipUtil.isExists(ZipUtil.getRootPath(context)
				+ "card_setup_debit.html")) {// 不是第一运行
			InstallHandler.unfirstInit(context);
		} else {// 是第一次运行
			InstallHandler.firstInit(context);
		}

	}
	/**
	 * 进入支付流程的方法
	 * @param mContext activity的上下文
	 * @param initData 需要传递的参数数据
	 * @param payCallBack 支付结果的回调函数
	 * @return 执行支付的结果，最小为0
	 */
	public static int pay(Context mContext, Bundle initData,
			final FyPayCallBack payCallBack) {
		return FyPay.getInstance().executePay(mContext, initData, payCallBack);
	}
	/**
	 * 进入管理卡的方法
	 * @param context activity的上下文
	 * @param iniData 需要传递的数据数据
	 * @return 执行卡管理的结果，最小为0
	 */
	public static int toCardManager(Context context, Bundle iniData) {
		return FyPay.getInstance().executeCardManager(context, iniData);
	}
	/**
	 * 用户设置是否开发版SDK，true则开启Debug模式，false则为生产环境SDK
	 * @param isDebug true false 两种选择
	 */
	public static void setDev(boolean isDebug) {
		HttpConfig.getInstance().setRelease(!isDebug);
	}

}
