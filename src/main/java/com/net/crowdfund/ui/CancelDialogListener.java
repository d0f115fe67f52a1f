/*
 * Dialog click listener for the information screen; its onClick does nothing, so a click changes
 * nothing here.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	CancelDialogListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
