/*
 * First step of the sign-up chain on the reset-password screen. A successful registration logs in
 * at once with the phone number and the new password field, and hands the result to
 * LoginAfterRegisterCallback. The progress dialog stays shown and registerTask stays set until the
 * chain ends; a failed registration shows the error and clears both.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.LoginTask;
import com.net.crowdfund.ui.task.ResponseCallback;

class RegisterCallback implements ResponseCallback {
	
	final ResetPwdActivity activity;
	
	RegisterCallback(ResetPwdActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Toast.makeText(activity.getApplicationContext(), "注册成功！", Toast.LENGTH_LONG).show();
		LoginTask loginTask = new LoginTask(activity.getApplicationContext(), new LoginAfterRegisterCallback(this));
		JsonObject payload = new JsonObject();
		payload.addProperty("username", activity.phone);
		// Read from the field at response time, so the login uses whatever the field holds at that
		// moment.
		payload.addProperty("password", activity.mEtNewPwd.getText().toString());
		loginTask.execute(payload);
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		activity.dismissProgressDialog();
		activity.registerTask = null;
	}
}
