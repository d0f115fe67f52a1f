package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Sets a new password for the account that the code was sent to.
 */
public class ChangePasswordTask extends ResponseTask<JsonObject> {

    public ChangePasswordTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.setNewPassword(params[0]);
    }
}
