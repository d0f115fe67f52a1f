/*
 * Debounced settings click listener. Taps that pass the library's filter reach
 * SettingActivity.onClick with their view.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFeedbackClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingFeedbackClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        this.binder = viewBinder;
        this.activity = settingActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
