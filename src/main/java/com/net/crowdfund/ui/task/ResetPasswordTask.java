package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Registers the phone with its code and password.
 */
public class ResetPasswordTask extends ResponseTask<JsonObject> {

    public ResetPasswordTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.postSubmit(params[0]);
    }
}
