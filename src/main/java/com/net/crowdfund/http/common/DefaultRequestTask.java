package com.net.crowdfund.http.common;

import android.content.Context;

import com.net.crowdfund.config.AppConfig2;

public class DefaultRequestTask extends BaseRequestTask {

    public DefaultRequestTask(Context context, StringResultCallback callback) {
        super(context, AppConfig2.DEFAULT_ENDPOINT, callback);
    }

}
