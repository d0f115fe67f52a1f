/*
 * Debounced click listener for the settings screen that sends the tapped view to
 * SettingActivity.onClick, dropping rapid duplicate taps.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAboutClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingAboutClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        this.binder = viewBinder;
        this.activity = settingActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
