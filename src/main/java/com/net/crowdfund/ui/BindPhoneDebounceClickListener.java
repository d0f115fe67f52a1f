/*
 * Click listener for the bind-phone screen that uses the library's debouncing, so quick repeated
 * taps are dropped before the activity's onClick sees the view.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneDebounceClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity$$ViewBinder binder;
    final BindPhoneActivity activity;

    BindPhoneDebounceClickListener(BindPhoneActivity$$ViewBinder viewBinder, BindPhoneActivity bindPhoneActivity) {
        this.binder = viewBinder;
        this.activity = bindPhoneActivity;
    }

    public void doClick(View view) {
        // The tapped view is handed on as is.
        this.activity.onClick(view);
    }
}
