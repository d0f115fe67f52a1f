/*
 * Forwards debounced clicks on the web screen's back view to the activity's no-argument onClick,
 * so double taps are filtered.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommonWebviewBackClickListener extends DebouncingOnClickListener {
    final CommonWebviewActivity$$ViewBinder binder;
    final CommonWebviewActivity activity;

    CommonWebviewBackClickListener(CommonWebviewActivity$$ViewBinder viewBinder, CommonWebviewActivity webviewActivity) {
        this.binder = viewBinder;
        this.activity = webviewActivity;
    }

    public void doClick(View view) {
        // No view is passed here, unlike the other forwarding listeners.
        this.activity.onClick();
    }
}
