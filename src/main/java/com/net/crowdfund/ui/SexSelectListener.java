/*
 * Records the index of the clicked dialog item as the activity's selectedSex, for
 * SexConfirmListener to read.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class SexSelectListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	SexSelectListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedSex = which;
	}
}
