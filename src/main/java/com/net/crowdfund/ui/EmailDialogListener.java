/*
 * Validates the email typed in the profile dialog and saves it when it differs from the session's
 * email. AppConfig.useCommonApiForProfile picks the path. One path goes through the activity's
 * shared profile update; the other sends a dedicated JSON post that EmailUpdateCallback finishes.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.ui.task.JsonPostTask;
import com.net.crowdfund.util.FileUtils;

class EmailDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	final EditText emailInput;
	
	EmailDialogListener(MyInformationActivity activity, EditText emailInput) {
		this.activity = activity;
		this.emailInput = emailInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String email = emailInput.getText().toString().trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "").replaceAll("\f", "");
		if (!FileUtils.hasAtSign(email)) {
			// Input without an at sign marks the dialog through setDialogShowing and shows an
			// inline error; nothing is sent.
			activity.setDialogShowing(dialog);
			emailInput.setError("不符合要求");
		} else if (email.length() > 32) {
			Toast.makeText(activity.getApplicationContext(), "电子邮件长度不能超过32", Toast.LENGTH_LONG).show();
		} else if (!activity.userSession.getEmail().equals(email)) {
			if (AppConfig.useCommonApiForProfile) {
				// An empty value is replaced by a single space before it is stored or sent.
				activity.userInfo.setEmail(TextUtils.isEmpty(email) ? " " : email);
				activity.updateUserInfo();
			} else {
				JsonObject payload = new JsonObject();
				payload.addProperty("token", activity.userSession.getToken());
				payload.addProperty("userid", activity.userSession.getUserid());
				payload.addProperty("email", TextUtils.isEmpty(email) ? " " : email);
				new JsonPostTask(activity.getApplicationContext(), new EmailUpdateCallback(this, email, dialog)).execute(payload);
				// EmailUpdateCallback dismisses this progress dialog on either outcome.
				activity.showProgressDialog();
			}
		}
	}
}
