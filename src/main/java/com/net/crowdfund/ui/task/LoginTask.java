package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Posts the username and password to the login URL; the reply's data holds the user id and token.
 */
public class LoginTask extends ResponseTask<JsonObject> {

    public LoginTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.login(params[0]);
    }
}
