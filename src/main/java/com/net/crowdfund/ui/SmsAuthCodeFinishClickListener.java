/*
 * Closes the SMS code activity when its attached view is clicked.
 */
package com.net.crowdfund.ui;

import android.view.View;

class SmsAuthCodeFinishClickListener implements View.OnClickListener {
    final SmsAuthCodeActivity activity;

    SmsAuthCodeFinishClickListener(SmsAuthCodeActivity smsAuthCodeActivity) {
        this.activity = smsAuthCodeActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
