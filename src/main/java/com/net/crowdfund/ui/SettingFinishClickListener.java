/*
 * Closes the settings activity when the attached view is clicked.
 */
package com.net.crowdfund.ui;

import android.view.View;

class SettingFinishClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingFinishClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
