/*
 * Ends a signature update started by SignEditDialogClickListener, showing the server's message for
 * the response code and dismissing the progress dialog on either outcome.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class SignatureUpdateCallback implements ResponseCallback {
	
	final SignEditDialogClickListener owner;
	/**
	 * Fixed when the callback is built, unlike the sex flow, which reads selectedSex when the
	 * response arrives.
	 */
	final String signature;
	
	SignatureUpdateCallback(SignEditDialogClickListener owner, String signature) { 
		this.owner = owner; 
		this.signature = signature;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		// The session, the user and the row are only updated on success, so a failed request leaves
		// the old signature shown.
		owner.activity.userSession.setSign(signature);
		owner.activity.userInfo.setSign(signature);
		owner.activity.ciSignature.setTextRight(signature);
		owner.activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.dismissProgressDialog();
	}
}
