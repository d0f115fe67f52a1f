/*
 * Stores the order number and the pay SDK's last result code and message in a private preferences
 * file, each under its own key. Each save writes with commit, which is synchronous, and a later
 * save replaces the earlier value.
 */
package com.net.crowdfund.pay.Fuyou;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the order being paid and the SDK's last result code and message.
 */
public class PayHelper {

    private SharedPreferences preferences;

    public PayHelper(Context context) {
        preferences = context.getSharedPreferences("fuyou_pay_preference", Context.MODE_PRIVATE);
    }

    public void saveOrderNum(String orderNum) {
        preferences.edit().putString("orderNum", orderNum).commit();
    }

    public void saveRet(String ret) {
        preferences.edit().putString("ret", ret).commit();
    }

    public void saveMsg(String msg) {
        preferences.edit().putString("msg", msg).commit();
    }
}
