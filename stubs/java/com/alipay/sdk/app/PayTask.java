/*
 * Stand-in for the Alipay SDK's PayTask: the real SDK cannot be had here, and it never pays.
 * It tells an Alipay H5 pay url (a url on an alipay.com host carrying an order in its query)
 * from other urls, and answers every payment as not paid. Its calls block, as the real ones do,
 * so they belong off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The payment failed: nothing is paid here. */
    private static final String NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    /** The order of an Alipay H5 pay url, or "" for any other url. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com")) && uri.getEncodedQuery() != null) {
            return uri.getEncodedQuery();
        }
        return "";
    }

    /** Pays an H5 order: never paid, so there is no page to return to. */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        checkThread();
        return new H5PayResultModel("");
    }

    /** Pays an order string: answers resultStatus, memo and result, never paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        checkThread();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID);
        result.put("memo", "支付宝无法在此调起，未支付");
        result.put("result", "");
        return result;
    }

    private void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask must not run on the main thread");
        }
    }
}
