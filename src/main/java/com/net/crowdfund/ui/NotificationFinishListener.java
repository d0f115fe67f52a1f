/*
 * Click listener that closes the notification settings screen by finishing the activity it holds.
 */
package com.net.crowdfund.ui;

import android.view.View;

class NotificationFinishListener implements View.OnClickListener {
	
	final NotificationSettingActivity activity;
	
	NotificationFinishListener(NotificationSettingActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
