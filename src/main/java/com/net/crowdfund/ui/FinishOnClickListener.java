/*
 * Click listener that closes the information screen by finishing the activity it holds.
 */
package com.net.crowdfund.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	
	final MyInformationActivity activity;
	
	FinishOnClickListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
