/*
 * Stand-in for the WeChat SDK's PayReq: the real SDK cannot be had here. A plain holder of the
 * pay request's fields; nothing is ever paid with it.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
