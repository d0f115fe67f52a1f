package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Binder listener whose debounce drops rapid repeat clicks before calling the activity.
 */
class SettingFirstClickListener extends DebouncingOnClickListener {
	
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;

	SettingFirstClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View p0) {
		activity.onClick(p0);
	}
}
