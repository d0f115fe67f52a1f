/*
 * Fixes the endpoint to AppConfig.TABLE_INSERT_URL and passes the raw reply unchanged to the
 * caller's StringResultCallback.
 */
package com.net.crowdfund.http.common;

import android.content.Context;

import com.net.crowdfund.config.AppConfig;

public class DefaultRequestTask extends BaseRequestTask {

    public DefaultRequestTask(Context context, StringResultCallback callback) {
        super(context, AppConfig.TABLE_INSERT_URL, callback);
    }

}
