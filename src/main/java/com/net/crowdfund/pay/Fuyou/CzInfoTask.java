/*
 * Loads pay info the same way as ZfInfoTask but overrides only fetch, so the base task's code
 * check, toast and callback apply unchanged to the fetchFuyouResult reply.
 */
package com.net.crowdfund.pay.Fuyou;

import android.content.Context;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.pay.FyInfoCallback;

/**
 * 获取充值信息：the same as ZfInfoTask, through the server's result URL.
 */
public class CzInfoTask extends ZfInfoTask {

    public CzInfoTask(Context context, FyInfoCallback callback) {
        super(context, callback);
    }

    @Override
    protected FyInfo fetch(ApiClient apiClient, JsonObject json) throws Exception {
        return apiClient.fetchFuyouResult(json);
    }
}
