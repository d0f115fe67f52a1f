/*
 * Checks the nickname typed in the profile dialog and saves it when it differs from the session's
 * name. AppConfig.useCommonApiForProfile chooses between the shared profile update and a dedicated
 * JSON post that NameUpdateCallback handles.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.ui.task.JsonPostTask;

class NameDialogListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	final EditText nameInput;
	
	NameDialogListener(MyInformationActivity activity, EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike the email, the name is not trimmed; only control characters are removed, so "
		// Bob\t" becomes "  Bob", of length 5.
		String nickname = nameInput.getText().toString().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "").replaceAll("\f", "");
		// A name longer than 32 characters is refused with a toast and nothing is sent; an
		// unchanged name also sends nothing.
		if (nickname.length() > 32) {
			Toast.makeText(activity.getApplicationContext(), "昵称长度不能超过32", Toast.LENGTH_LONG).show();
		} else if (!activity.userSession.getName().equals(nickname)) {
			if (AppConfig.useCommonApiForProfile) {
				// An empty name is stored or sent as a single space.
				activity.userInfo.setName(TextUtils.isEmpty(nickname) ? " " : nickname);
				activity.updateUserInfo();
			} else {
				JsonObject payload = new JsonObject();
				payload.addProperty("token", activity.userSession.getToken());
				payload.addProperty("userid", activity.userSession.getUserid());
				payload.addProperty("name", TextUtils.isEmpty(nickname) ? " " : nickname);
				new JsonPostTask(activity.getApplicationContext(), new NameUpdateCallback(this, nickname)).execute(payload);
				// NameUpdateCallback dismisses this progress dialog on either outcome.
				activity.showProgressDialog();
			}
		}
	}
}
