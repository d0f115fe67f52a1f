package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.UserInfo;

/**
 * Asks for an SMS code: params are the phone and the type (1 register, 2 new password). The
 * reply's data is the token that goes with the code.
 */
public class SendAuthCodeTask extends ResponseTask<String> {

    public SendAuthCodeTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, String[] params) throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty(UserInfo.PHONE, params[0]);
        json.addProperty(UserInfo.TYPE, Integer.parseInt(params[1]));
        return apiClient.requestCode(json);
    }
}
