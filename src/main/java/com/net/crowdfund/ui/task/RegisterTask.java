/*
 * Sends the registration JSON in params[0] through ApiClient.register; ResponseTask runs the call
 * off the main thread and picks onSuccess or onFailure by the reply code.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Registers the phone with its code and password.
 */
public class RegisterTask extends ResponseTask<JsonObject> {

    public RegisterTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.register(params[0]);
    }
}
