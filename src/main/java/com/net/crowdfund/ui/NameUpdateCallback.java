/*
 * Completes the dedicated name update by showing the server's message for the response code and
 * dismissing the progress dialog. Only on success is the name written to the session and the name
 * row.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class NameUpdateCallback implements ResponseCallback {
	
	final NameDialogListener owner;
	final String name;
	
	NameUpdateCallback(NameDialogListener owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		// The cleaned name is stored as captured, so an empty name stays empty here even though a
		// single space was sent.
		owner.activity.userSession.setName(name);
		owner.activity.ciName.setTextRight(name);
		owner.activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.dismissProgressDialog();
	}
}
