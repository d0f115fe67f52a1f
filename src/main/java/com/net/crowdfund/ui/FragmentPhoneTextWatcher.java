/*
 * Watches the fragment's phone field. After every edit, deletions included, it asks
 * SmsAuthCodeFragment.isPhoneValid and sets the get-code button's enabled state from the answer.
 */
package com.net.crowdfund.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the fragment's get-code button only while the typed phone number passes the rule.
 */
class FragmentPhoneTextWatcher implements TextWatcher {
    final SmsAuthCodeFragment fragment;

    FragmentPhoneTextWatcher(SmsAuthCodeFragment smsAuthCodeFragment) {
        this.fragment = smsAuthCodeFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is worked out again each time, so deleting a digit can disable the button again.
        this.fragment.mBtnGetCheckNumber.setEnabled(this.fragment.isPhoneValid());
    }
}
