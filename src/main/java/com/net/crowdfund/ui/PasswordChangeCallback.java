/*
 * Ends a password-change request. Both outcomes clear changePwdTask and dismiss the progress
 * dialog before telling the user the result.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class PasswordChangeCallback implements ResponseCallback {
	
	final ResetPwdActivity activity;
	
	PasswordChangeCallback(ResetPwdActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.changePwdTask = null;
		activity.dismissProgressDialog();
		Toast.makeText(activity.getApplicationContext(), "密码修改成功！", Toast.LENGTH_LONG).show();
		// fromType picks where to go next: 1 opens the login screen, 2 opens the information
		// screen, and any other value stays on this screen.
		if (activity.fromType == 1) {
			activity.gotoLogin();
		} else if (activity.fromType == 2) {
			activity.gotoMyInformation();
		}
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		activity.changePwdTask = null;
		activity.dismissProgressDialog();
		Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
	}
}
