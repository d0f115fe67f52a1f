/*
 * Shared base for the app's activities, with two parts. The first shows and hides a cancelable
 * indeterminate progress dialog. The second turns a payment control's result into an alert.
 * onActivityResult reads the "pay_result" extra and maps success, fail or cancel to a message,
 * matching case-insensitively. On success it parses "result_data" JSON through verifySign, then
 * shows the message in a dialog.
 */
package com.net.crowdfund.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.net.crowdfund.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

	
	/**
	 * Holds only the latest dialog; each showProgressDialog call replaces it without dismissing
	 * the old one.
	 */
	private ProgressDialog progressDialog;
    /**
     * Passed to verifySign as its mode argument.
     */
    private final String signType = "01"; // 验签方式
	
    public void showProgressDialog(){
    	progressDialog = new ProgressDialog(BaseActivity.this);
    	progressDialog.setMessage(getString(R.string.waiting_for));
    	progressDialog.setIndeterminate(true);
    	progressDialog.setCancelable(true);
    	progressDialog.show();
    }
    
    public void dismissProgressDialog(){
    	if(progressDialog != null){
    		// Any IllegalArgumentException from dismiss is printed and swallowed, so callers can
    		// dismiss unconditionally.
    		try {
    			progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
    	}
    }

    // 未做验签，始终返回 true
    private boolean verifySign(String data, String sign, String mode) {
        boolean ret = true;
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no intent, no dialog is shown at all.
        if (intent == null) {
            return;
        }
        String msg = "";
        // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
        String str = "";
        // A missing extras bundle throws here and is caught, leaving str empty. A null value is
        // then normalized, so an unrecognized result ends with an empty message, not a crash.
        try {
            str = intent.getExtras().getString("pay_result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (str == null) {
            str = "";
        }
        if (str.equalsIgnoreCase("success")) {
            if (intent.hasExtra("result_data")) {
                String result = intent.getExtras().getString("result_data");
                // If the JSON is malformed or lacks "sign" or "data", the JSONException is
                // swallowed and msg stays empty.
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verifySign(dataOrg, sign, signType);
                    if (ret) {
                        // 验签成功，显示支付结果
                        msg = "支付成功！";
                    } else {
                        // 验签失败
                        msg = "支付失败！";
                    }
                } catch (JSONException e) {

                }
            } else {
                msg = "支付成功！";
            }
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";

        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // Reached for every non-null intent, whatever the requestCode or resultCode, so the dialog
        // can appear with an empty message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new BaseDialogDismissListener(this));
        builder.create().show();
    }
}
