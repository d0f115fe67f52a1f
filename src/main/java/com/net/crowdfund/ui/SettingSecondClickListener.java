package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second binder listener; it also forwards debounced clicks to onClick.
 */
class SettingSecondClickListener extends DebouncingOnClickListener {
	
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;
	
	SettingSecondClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View p0) {
		activity.onClick(p0);
	}
}
