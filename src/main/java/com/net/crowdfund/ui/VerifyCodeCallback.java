/*
 * Handles the verification-code request on the reset-password screen. Success stores the response
 * data as the token and starts a 60-second countdown on the wait button. Failure only shows the
 * error message.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class VerifyCodeCallback implements ResponseCallback {
	
	final ResetPwdActivity activity;
	
	VerifyCodeCallback(ResetPwdActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.mBtnWait.setEnabled(false);
		activity.mBtnWait.setText(String.format("等待%d秒", 60));
		activity.token = responseInfo.data;
		// A countdown that is already running is left alone, so a second success starts no second
		// chain; the first tick shows 59 after one second.
		if (activity.countdownTask == null) {
			 activity.countdownTask = new CountdownTask(activity);
			 activity.countdownTask.execute(60);
		}
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(activity, ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
	}
}
