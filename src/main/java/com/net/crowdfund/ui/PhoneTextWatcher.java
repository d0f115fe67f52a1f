/*
 * Works like the fragment watcher, for SmsAuthCodeActivity: only afterTextChanged acts, asking the
 * activity's isPhoneValid and setting its get-code button's enabled state.
 */
package com.net.crowdfund.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the get-code button only while the typed phone number is valid.
 */
class PhoneTextWatcher implements TextWatcher {
    final SmsAuthCodeActivity activity;

    PhoneTextWatcher(SmsAuthCodeActivity smsAuthCodeActivity) {
        this.activity = smsAuthCodeActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, so the button follows each keystroke and deletion.
        this.activity.mBtnGetCheckNumber.setEnabled(this.activity.isPhoneValid());
    }
}
