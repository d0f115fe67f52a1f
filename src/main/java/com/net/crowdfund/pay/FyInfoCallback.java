package com.net.crowdfund.pay;

import com.net.crowdfund.pay.Fuyou.FyInfo;

/**
 * Receives the pay info of an order once ZfInfoTask or CzInfoTask has loaded it.
 */
public interface FyInfoCallback {

    void onSuccess(FyInfo info);
}
