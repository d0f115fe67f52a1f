/*
 * Posts params[0] through ApiClient.sendFeedback in the background; only a reply with code 200
 * reaches onSuccess, and any other code or exception reaches onFailure.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Sends one feedback message to FEEDBACK_SEND_URL.
 */
public class SendFeedbackTask extends ResponseTask<JsonObject> {

    public SendFeedbackTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.sendFeedback(params[0]);
    }
}
