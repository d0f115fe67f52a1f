/*
 * Click listener that opens CrowdfundActivity with FLAG_ACTIVITY_CLEAR_TOP, so that if
 * CrowdfundActivity is already in the task, the screens above it, this one included, are closed.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.view.View;

class GoHomeOnClickListener implements View.OnClickListener {
	
	final ResetPwdActivity activity;
	
	GoHomeOnClickListener(ResetPwdActivity activity) { this.activity = activity; }
		
	@Override
	public void onClick(View view) {
		Intent mainIntent = new Intent(activity, CrowdfundActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(mainIntent);
	}
}
