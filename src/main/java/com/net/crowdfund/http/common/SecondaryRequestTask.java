package com.net.crowdfund.http.common;

import android.content.Context;

import com.net.crowdfund.config.AppConfig2;

public class SecondaryRequestTask extends BaseRequestTask {


    public SecondaryRequestTask(Context context, StringResultCallback callback) {
        super(context, AppConfig2.SECONDARY_ENDPOINT, callback);
    }

}
