/*
 * Stand-in for the WeChat SDK's IWXAPI: the real SDK cannot be had here, and it never pays.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** Hands the request to WeChat; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
