package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.UserInfo;

/**
 * Asks for an SMS code: params are the phone and the type (1 register, 2 new password). The
 * reply's data is the token that goes with the code.
 */
public class SendAuthCodeTask extends AsyncTask<String, Void, ResponseInfo> {

    private Context context;
    private ResponseCallback callback;

    public SendAuthCodeTask(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(String... params) {
        ResponseInfo info;
        try {
            JsonObject json = new JsonObject();
            json.addProperty(UserInfo.PHONE, params[0]);
            json.addProperty(UserInfo.TYPE, Integer.parseInt(params[1]));
            info = new ApiClient(context).postCode(json);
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
