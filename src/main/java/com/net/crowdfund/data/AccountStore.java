package com.net.crowdfund.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the last account that signed in, so the login form can fill it in next time.
 */
public class AccountStore {

    private SharedPreferences preferences;

    public AccountStore(Context context) {
        preferences = context.getSharedPreferences("account_preference", Context.MODE_PRIVATE);
    }

    public String getAccount() {
        return preferences.getString("account", "");
    }

    public void saveAccount(String account) {
        preferences.edit().putString("account", account).commit();
    }
}
