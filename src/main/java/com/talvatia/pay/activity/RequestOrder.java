/*
 * Reads merchant, order, card and identity values stored through AppConfig, checks each one, and
 * stops with a toast at the first that fails. When all pass, it builds a parameter map from the
 * same stored keys and posts it to "orderAction.pay" through HttpClient. Replies with business
 * data arrive in executeFailed. A RESPONSECODE of "0000" fills the credential fields, recomputes
 * an MD5 signature over them and compares it with the returned SIGN. A match hands a Bundle of
 * order and card data to FyPay.pay; any other outcome is reported in a dialog.
 */
package com.talvatia.pay.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.FyPayCallBack;
import com.talvatia.pay.http.HttpClient;
import com.talvatia.pay.http.HttpInterface;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.http.XmlNodeData;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.IdcardUtils;
import com.talvatia.pay.util.MD5UtilString;

import java.util.HashMap;
import java.util.Map;

public class RequestOrder {
	
	private String mSIGNTP;
	private String md5Sing;
	
	/** 填写信息 **/
	private String mchnt;
	private String mchnt_order;
	private String pay_amt;
	private String banck_number;
	private String name;
	private String card_type;
	private String user_id;
	private String card_number;
	/*************凭证信息******************/
	String mVersion;
	String mMCHNTCD;
	String mMCHNTORDERID;
	String mORDERID;
	String mUSERID;
	String mCTP;
	String mTYPE;
	String mCNM;
	String mINSCD;
	String mSIGN;
	
	/**
	 * Filled by the reply callback, not by request() itself; only "0000" leads to the signature
	 * check and payment.
	 */
	String mRESPONSECODE;
	String mRESPONSEMSG;
	Context context;
	/**
	 * The same context is used for reading stored values, toasts, dialogs and the final pay call.
	 */
	public RequestOrder(Context context){
		this.context = context;
	}
	public void request() {
		mchnt = AppConfig.getData(context, "mchnt_cd");
		mchnt_order = AppConfig.getData(context, "mchnt_order_id");
		pay_amt = AppConfig.getData(context, "mchnt_amt");
		banck_number = AppConfig.getData(context,"mchnt_bank_number");
		name = AppConfig.getData(context,"mchnt_user_name");
		card_number = AppConfig.getData(context,"mchnt_user_idnu");
		user_id = AppConfig.getData(context,"mchnt_user_id");
		card_type = AppConfig.getData(context,"mchnt_user_idcard_type");
		// The merchant number must be exactly 15 characters with no spaces or Chinese characters,
		// so a 14-character value stops here.
		if( mchnt.length() != 15 || mchnt.contains(" ")||AppConfig.isContainChinese(mchnt) || 
				AppConfig.hasCrossScriptRisk(mchnt)){
				Toast.makeText(context, "请输入正确的商户号", Toast.LENGTH_SHORT).show();
				return ;
			}
		// The order number may be up to 20 characters, so a 21-character id is rejected.
		if( mchnt_order.length() > 20 || AppConfig.hasCrossScriptRisk(mchnt_order) || 
				AppConfig.isContainChinese(mchnt_order)||AppConfig.hasCrossScriptRisk(mchnt_order)||mchnt_order.contains(" ")){
				Toast.makeText(context, "请输入正确的订单号", Toast.LENGTH_SHORT).show();
				return ;
			}
		// Rejecting "." means the amount must be a whole-number string: "100" passes and "1.00"
		// fails.
		if(pay_amt.length()>20||AppConfig.hasCrossScriptRisk(pay_amt)||pay_amt.contains(" ")||
				pay_amt.contains(".")||AppConfig.isContainChinese(pay_amt)){
				Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(banck_number.length() > 20|| banck_number.contains(" ")||
					AppConfig.hasCrossScriptRisk(banck_number)){
				Toast.makeText(context, "请输入正确银行卡号", Toast.LENGTH_SHORT).show();
				return ;
			}
			// Unlike the other fields, the name must contain Chinese characters, and any digit or
			// space rejects it.
			if( name.contains(" ")||
					!AppConfig.isContainChinese(name)||
					AppConfig.hasCrossScriptRisk(name)||
					AppConfig.hasDigit(name)){
				Toast.makeText(context, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
				return ;
			}
			// The card type must be a single character that AppConfig.isNumeric accepts, such as
			// "0".
			if( card_type.length() > 1 || card_type.contains(" ")||
					AppConfig.hasCrossScriptRisk(card_type)||!AppConfig.isNumeric(card_type)){
				Toast.makeText(context, "请输入正确证件类型", Toast.LENGTH_SHORT).show();
				return ;
			}
			if(user_id.length() >  20 || user_id.contains(" ")|| AppConfig.hasCrossScriptRisk(user_id)
					|| AppConfig.isContainChinese(user_id)){
				Toast.makeText(context, "请输入正确的用户编号", Toast.LENGTH_SHORT).show();
				return ;
			}
			// Only lengths 15 and 18 get past this check. The 18-character check sits in the else
			// branch, and the 15-character check follows it, so each length is checked by its own
			// validator.
			if(card_number.length() != 15&&card_number.length() != 18){
				Toast.makeText(context, "请输入正确的证件号码", Toast.LENGTH_SHORT).show();
				return ;
			}else{
			if(card_number.length() == 18){
				if( (!IdcardUtils.validateIdCard18(card_number))
						|| card_number.contains(" ") || AppConfig.hasCrossScriptRisk(card_number)){
					Toast.makeText(context, "请输入正确的证件号码", Toast.LENGTH_SHORT).show();
					return ;
				}
			}}
			if(card_number.length() == 15){
				if( (!IdcardUtils.validateIdCard15(card_number))
						||
						card_number.contains(" ") || AppConfig.hasCrossScriptRisk(card_number)){
					
					Toast.makeText(context, "请输入正确的证件号码", Toast.LENGTH_SHORT).show();
					return ;
				}}
		
		
		
		/** 网络请求 */
		Map<String, String> params = null;
		// Values are read again from AppConfig with the same keys used in validation, not from the
		// fields checked above.
		params = new HashMap<String, String>();
		// 版本号
		params.put("VERSION", AppConfig.getData(context, "mchnt_SDK_version"));
		// 商户号
		params.put("MCHNTCD", AppConfig.getData(context, "mchnt_cd"));
		// 订单号
		params.put("MCHNTORDERID", AppConfig.getData(context, "mchnt_order_id"));
		// 会员标识
		params.put("USERID", AppConfig.getData(context, "mchnt_user_id"));
		// 充值金额
		params.put("AMT", AppConfig.getData(context, "mchnt_amt"));
		// 交易类型
		params.put("TYPE", AppConfig.getData(context, "mchnt_sdk_type"));
		// 银行卡号
		params.put("BANKCARD", AppConfig.getData(context, "mchnt_bank_number"));
		// 充值结果返回页面
		params.put("BACKURL", AppConfig.getData(context, "mchnt_url"));
		// 持卡人姓名
		params.put("NAME",  AppConfig.getData(context, "mchnt_user_name"));
		// 证件号码
		params.put("IDNO", AppConfig.getData(context, "mchnt_user_idnu"));
		// 证件类型
		params.put("IDTYPE", AppConfig.getData(context, "mchnt_user_idcard_type"));
		// REM1 is always sent as "1.5", while REM2 and REM3 are sent as empty strings.
		params.put("REM1","1.5");
		params.put("REM2", "");
		params.put("REM3", "");
		// 签名方式
		params.put("SIGNTP", AppConfig.getData(context, "mchnt_sdk_signtp"));
		// 签名
		params.put("SIGN", AppConfig.getData(context, "mchnt_sing_key"));
		// The post is asynchronous: request() returns at once, and every later step runs in these
		// callbacks.
		HttpClient.getXMLWithPostUrl("orderAction.pay",
				params, new HttpInterface() {

					@Override
					public void requestSuccess(HttpResponse response) {

					}

					@Override
					public void requestFailed(HttpResponse response) {
						// Any non-zero status is shown as a number, so a 500 response shows
						// "请求失败，错误代码:500".
						if (response.getHttpStatus() == 0) {// 0标识网络问题，无网络
							DialogUtils.showDialog(context, "请求失败，网络不给力");
						} else {
							DialogUtils.showDialog(context, "请求失败，错误代码:" + response.getHttpStatus());
						}
					}

					@Override
					public void executeFailed(HttpResponse response) {
						// requestSuccess does nothing, so all reply handling happens here. Each
						// XML value is cast to String.
						XmlNodeData xml = response.getXml();
						mRESPONSECODE = (String) xml.get("RESPONSECODE");
						mRESPONSEMSG = (String) xml.get("RESPONSEMSG");
						
						if ("0000".equals(mRESPONSECODE)) {
							
							mVersion = (String) xml.get("VERSION");
							mMCHNTCD = (String) xml.get("MCHNTCD");
							mMCHNTORDERID = (String) xml.get("MCHNTORDERID");
							mUSERID = (String) xml.get("USERID");
							mORDERID = (String) xml.get("ORDERID");
							mCTP = (String) xml.get("CTP");
							mTYPE = (String) xml.get("TYPE");
							mCNM = (String) xml.get("CNM");
							mINSCD = (String) xml.get("INSCD");
							mSIGN = (String) xml.get("SIGN");
							// The reply fields are joined with "|" in a fixed order: TYPE,
							// VERSION, RESPONSECODE, MCHNTCD, MCHNTORDERID, USERID, ORDERID, CTP,
							// CNM, INSCD. After them comes a fixed literal that has been
							// MD5-hashed twice. Changing this order or any field changes the
							// digest, so the check below fails.
							String signSrc = mTYPE+"|" + mVersion+ "|" +mRESPONSECODE  + "|"+
									mMCHNTCD+"|" + mMCHNTORDERID  + "|"+
									mUSERID+"|" + mORDERID+"|" + mCTP  + "|" +
									mCNM+"|" + mINSCD  + "|" + MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02")); //密钥
							String localSign =  EncryptUtils.md5Encrypt(signSrc);
							
								// Only the local digest is lowercased, so the returned SIGN must
								// already be lowercase hex to match.
								if(!mSIGN.equals(localSign.toLowerCase())){
									DialogUtils.showDialog(context, "数据被篡改");
									
								}else{
									// The card number, holder name, ID number, ID type and amount
									// come from stored values. The order, merchant and bank fields
									// come from the verified reply.
									Bundle bundle = null;
									bundle = new Bundle();
									// 版本号
									bundle.putString("version", mVersion);
									// 商户号
									bundle.putString("mchntCd", mMCHNTCD);
									// 订单号
									bundle.putString("orderNo", mORDERID);
									// 支付方式
									bundle.putString("payType",mTYPE);
									// 商户订单号
									bundle.putString("mchntOrderId",
											mMCHNTORDERID);
									// 会员标识
									bundle.putString("userId", mUSERID);
									// 银行卡号
									bundle.putString("cardNo",
											AppConfig.getData(context, "mchnt_bank_number"));
									// 银行卡类型
									bundle.putString("cardType", mCTP);
									// 持卡人姓名
									bundle.putString("accname",AppConfig.getData(context,"mchnt_user_name"));
									// 证件号码
									bundle.putString("idcard",AppConfig.getData(context,"mchnt_user_idnu"));
									bundle.putString("bankname", mCNM);
									bundle.putString("idCardType",AppConfig.getData(context,"mchnt_user_idcard_type"));
									// This is the same double-hashed value that ends the signature
									// source above.
									bundle.putString("key",MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02")));
									// 交易金额
									bundle.putString("actualMoney",AppConfig.getData(context,"mchnt_amt"));

									
									// The completion callback is empty, so nothing in this class
									// reacts to the payment result.
									FyPay.pay(context, bundle, new FyPayCallBack() {
										
										@Override
										public void onPayComplete(String rspCode, String rspDesc, Bundle data) {
										}
									});
								}
						} else {
							DialogUtils.showDialog(context, mRESPONSEMSG);
						}
					}

					

				});
	}
		}
