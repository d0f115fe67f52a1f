/*
 * Finishes the dedicated email update. On either outcome it shows the server's message for the
 * response code, dismisses the progress dialog and calls clearDialogShowing for the dialog that
 * made the request. Only on success are the session email and the mail row set to the new value.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class EmailUpdateCallback implements ResponseCallback {
	
	final EmailDialogListener owner;
	/**
	 * The cleaned email, stored as captured here even in the case where the request carried a
	 * single space instead of an empty value.
	 */
	final String email;
	
	final DialogInterface dialog;
	
	EmailUpdateCallback(EmailDialogListener owner, String email, DialogInterface dialog) {
		this.owner = owner;
		this.email = email;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.userSession.setEmail(email);
		owner.activity.ciMail.setTextRight(email);
		owner.activity.dismissProgressDialog();
		owner.activity.clearDialogShowing(dialog);
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.dismissProgressDialog();
		owner.activity.clearDialogShowing(dialog);
	}
}
