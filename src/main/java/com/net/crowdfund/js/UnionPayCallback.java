/*
 * Receives the UnionPayTask reply for go2UnionPay and starts UPPayAssistEx with info.data. When
 * the returned code means the plugin is missing or outdated, it asks the user whether to install
 * it. The dialog's buttons are handled by InstallPluginClickListener and CancelClickListener.
 */
package com.net.crowdfund.js;

import android.app.AlertDialog;
import android.util.Log;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;
import com.unionpay.UPPayAssistEx;

class UnionPayCallback implements ResponseCallback {

    final AndroidJavaScript script;

    UnionPayCallback(AndroidJavaScript script) {
        this.script = script;
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        Log.d("===>", info.toString());
        // The return code is compared with AndroidJavaScript's plugin constants: -1 means not
        // installed, 2 means upgrade needed, and 0 means usable.
        int ret = UPPayAssistEx.startPay(script.mActivity, null, null, info.data, "01");
        if (ret == AndroidJavaScript.PLUGIN_NEED_UPGRADE || ret == AndroidJavaScript.PLUGIN_NOT_INSTALLED) {
            // 需要重新安装控件
            AndroidJavaScript.logger.info("plugin not found or need upgrade!!!");

            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(script.mActivity);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // Here the negative button installs the plugin and the positive button only dismisses,
            // so the button roles differ from their usual meaning.
            builder.setNegativeButton("确定", new InstallPluginClickListener(this));
            builder.setPositiveButton("取消", new CancelClickListener(this));
            builder.create().show();
        }
        // Logged for every code, including after the install prompt is shown.
        AndroidJavaScript.logger.info("ret : " + ret);
    }

    @Override
    public void onFailure(ResponseInfo info) {

    }
}
