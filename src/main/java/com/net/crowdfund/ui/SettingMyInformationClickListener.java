/*
 * ButterKnife debouncing click listener that forwards clicks to the settings activity's onClick,
 * so rapid repeat clicks are dropped before they reach it.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingMyInformationClickListener extends DebouncingOnClickListener {
	
	final SettingActivity$$ViewBinder binder;
	final SettingActivity activity;

	SettingMyInformationClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
