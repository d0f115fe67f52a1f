/*
 * Sends debounced taps on a settings view to SettingActivity.onClick, so rapid repeated taps are
 * filtered out first.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLogoutClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        this.binder = viewBinder;
        this.activity = settingActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
