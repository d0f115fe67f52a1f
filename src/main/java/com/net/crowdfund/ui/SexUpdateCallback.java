/*
 * Ends the dedicated sex update. Both outcomes show the server's message and dismiss the progress
 * dialog. Only success writes selectedSex to the session and relabels the sex row.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class SexUpdateCallback implements ResponseCallback {
	
	final SexConfirmListener owner;
	
	SexUpdateCallback(SexConfirmListener owner) { this.owner = owner; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		// Reads selectedSex at response time, so a new selection made meanwhile would be stored
		// instead.
		owner.activity.userSession.setSex(owner.activity.selectedSex);
		// The row text comes from genderText of the value just stored, so the row matches the
		// session.
		owner.activity.ciSex.setTextRight(owner.activity.genderText(owner.activity.userSession.getSex()));
		owner.activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.dismissProgressDialog();
	}
}
