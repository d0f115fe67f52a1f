/*
 * Stand-in for the Alipay SDK's H5PayResultModel: the real SDK cannot be had here, and it never
 * pays. The page to return to after an H5 payment, empty when there is none.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
