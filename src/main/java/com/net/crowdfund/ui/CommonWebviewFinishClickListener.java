/*
 * Closes the web view activity when the view this listener is attached to is clicked.
 */
package com.net.crowdfund.ui;

import android.view.View;

class CommonWebviewFinishClickListener implements View.OnClickListener {
    final CommonWebviewActivity activity;

    CommonWebviewFinishClickListener(CommonWebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
