package com.net.crowdfund.ui.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Asks the server for the UnionPay transaction number of an order; the number comes back in data.
 */
public class UnionPayTask extends AsyncTask<JsonObject, Void, ResponseInfo> {

    private Activity activity;
    private ResponseCallback callback;

    public UnionPayTask(Activity activity, ResponseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(JsonObject... params) {
        try {
            return new ApiClient(activity).postActionData(AppConfig.UNION_PAY_URL, params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseInfo info = new ResponseInfo();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = String.valueOf(e.getMessage());
            return info;
        }
    }

    @Override
    protected void onPostExecute(ResponseInfo info) {
        if (info.code == ResponseInfo.DATA_OK) {
            callback.onSuccess(info);
        } else {
            callback.onFailure(info);
        }
    }
}
