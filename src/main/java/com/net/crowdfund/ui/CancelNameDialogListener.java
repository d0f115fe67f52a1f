/*
 * Dialog click listener holding the information screen; a click runs no code of its own in this
 * class.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class CancelNameDialogListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	CancelNameDialogListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
