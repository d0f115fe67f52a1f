package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Registers the phone with its code and password.
 */
public class ResetPasswordTask extends AsyncTask<JsonObject, Void, ResponseInfo> {

    private Context context;
    private ResponseCallback callback;

    public ResetPasswordTask(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(JsonObject... params) {
        ResponseInfo info;
        try {
            info = new ApiClient(context).postSubmit(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            info = new ResponseInfo();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.toString();
        }
        return info;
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
