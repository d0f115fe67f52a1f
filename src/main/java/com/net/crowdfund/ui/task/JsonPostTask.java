/*
 * Posts one profile-update JSON body through ApiClient.updateProfile; ResponseTask runs it in the
 * background and sends code 200 to onSuccess and every other outcome to onFailure.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * 保存资料里的一项（token、userid 和要改的字段）
 */
public class JsonPostTask extends ResponseTask<JsonObject> {

    public JsonPostTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.updateProfile(params[0]);
    }
}
