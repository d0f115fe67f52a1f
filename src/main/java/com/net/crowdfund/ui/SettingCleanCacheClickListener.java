/*
 * Forwards debounced settings clicks to the activity's onClick with the tapped view, so a quick
 * double tap triggers the handler only once.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCleanCacheClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingCleanCacheClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        this.binder = viewBinder;
        this.activity = settingActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
