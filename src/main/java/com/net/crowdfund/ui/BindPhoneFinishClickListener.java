/*
 * Closes the bind-phone activity when the view it is attached to is clicked.
 */
package com.net.crowdfund.ui;

import android.view.View;

class BindPhoneFinishClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneFinishClickListener(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
