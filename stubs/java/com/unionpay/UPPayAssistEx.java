/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx: the real SDK and its pay control cannot be had
 * here, and it never pays. startPay answers that the pay control is not installed, and
 * installUPPayPlugin says it cannot be installed.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {

    /** The pay control is not installed. */
    private static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static void installUPPayPlugin(Context context) {
        Toast.makeText(context, "银联支付控件无法在此安装", Toast.LENGTH_LONG).show();
    }
}
