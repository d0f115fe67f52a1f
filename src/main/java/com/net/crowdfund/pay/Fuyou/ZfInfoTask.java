package com.net.crowdfund.pay.Fuyou;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.pay.FyInfoCallback;
import com.net.crowdfund.ui.BaseActivity;

/**
 * 获取支付信息：loads the pay info of an order off the main thread. Only a reply with code 200 reaches
 * the callback; otherwise the server's message (or a network error) is shown and the progress
 * dialog is closed.
 */
public class ZfInfoTask extends AsyncTask<JsonObject, Void, FyInfo> {

    private Context context;
    private FyInfoCallback callback;

    public ZfInfoTask(Context context, FyInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected FyInfo fetch(ApiClient apiClient, JsonObject json) throws Exception {
        return apiClient.fetchFuyouInfo(json);
    }

    @Override
    protected FyInfo doInBackground(JsonObject... params) {
        try {
            return fetch(new ApiClient(context), params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(FyInfo info) {
        if (info != null && info.getCode() == ResponseInfo.DATA_OK) {
            callback.onSuccess(info);
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
        Toast.makeText(context, info == null ? "网络错误，请稍后重试" : info.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
