package com.net.crowdfund.ui.task;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * Asks the server for the UnionPay transaction number of an order; the number comes back in data.
 */
public class UnionPayTask extends ResponseTask<JsonObject> {

    public UnionPayTask(Activity activity, ResponseCallback callback) {
        super(activity, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, JsonObject[] params) throws Exception {
        return apiClient.postActionData(AppConfig.UNION_PAY_URL, params[0]);
    }
}
