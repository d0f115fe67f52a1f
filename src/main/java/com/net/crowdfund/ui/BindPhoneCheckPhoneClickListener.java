/*
 * Forwards debounced clicks on a bind-phone view to the activity's click handler, so rapid repeat
 * taps are filtered before they reach the activity.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneCheckPhoneClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity$$ViewBinder binder;
    final BindPhoneActivity activity;

    BindPhoneCheckPhoneClickListener(BindPhoneActivity$$ViewBinder viewBinder, BindPhoneActivity bindPhoneActivity) {
        this.binder = viewBinder;
        this.activity = bindPhoneActivity;
    }

    public void doClick(View view) {
        // The view is passed on unchanged, so the activity decides from it what was tapped.
        this.activity.onClick(view);
    }
}
