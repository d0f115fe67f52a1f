/*
 * Fixes the endpoint to AppConfig.TABLE_UPDATE_URL and passes the raw reply unchanged to the
 * caller's StringResultCallback.
 */
package com.net.crowdfund.http.common;

import android.content.Context;

import com.net.crowdfund.config.AppConfig;

public class SecondaryRequestTask extends BaseRequestTask {


    public SecondaryRequestTask(Context context, StringResultCallback callback) {
        super(context, AppConfig.TABLE_UPDATE_URL, callback);
    }

}
