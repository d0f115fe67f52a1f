/*
 * ButterKnife debouncing listener that passes each accepted click to the settings activity's
 * onClick and ignores rapid repeats.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingTestClickListener extends DebouncingOnClickListener {
	
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;
	
	SettingTestClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
