/*
 * Verifies the phone code in params[0] through ApiClient.verifyPhone; ResponseTask handles
 * threading and sends code 200 to onSuccess and anything else to onFailure.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * 绑定手机：用验证码和发码时拿到的 token 验证并保存手机号
 */
public class VerifyCodeTask extends ResponseTask<JsonObject> {

    public VerifyCodeTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.verifyPhone(params[0]);
    }
}
