/*
 * Stand-in for the WeChat SDK's WXAPIFactory: the real SDK cannot be had here. The api it makes
 * never pays: there is no WeChat to hand a request to, so every request is refused.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                Log.i("WXAPI", "no WeChat here: pay request " + req.prepayId + " of " + appId + " not sent");
                return false;
            }
        };
    }
}
