package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; the binder field is stored but never read here, only the activity is
 * used.
 */
class SettingDebounceClickListener4 extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingDebounceClickListener4(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        this.binder = viewBinder;
        this.activity = settingActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
