/*
 * Dialog click listener that keeps the information screen but performs no action in onClick.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class CancelSexDialogListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	CancelSexDialogListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
