/*
 * Sends the phone-binding code request in params[0] through ApiClient.requestPhoneCode; the base
 * task turns exceptions into a read-error code, which leads to onFailure.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * 绑定手机：给手机发验证码，成功时 data 是验证时要带的 token
 */
public class SendCodeTask extends ResponseTask<JsonObject> {

    public SendCodeTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.requestPhoneCode(params[0]);
    }
}
