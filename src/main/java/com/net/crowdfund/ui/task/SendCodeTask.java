package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * 绑定手机：给手机发验证码，成功时 data 是验证时要带的 token
 */
public class SendCodeTask extends AsyncTask<JsonObject, Void, ResponseInfo> {

    private Context context;
    private ResponseCallback callback;

    public SendCodeTask(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(JsonObject... params) {
        try {
            return new ApiClient(context).postEvent(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseInfo info = new ResponseInfo();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.getMessage();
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
