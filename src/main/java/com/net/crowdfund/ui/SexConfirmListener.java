package com.net.crowdfund.ui;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig2;
import com.net.crowdfund.ui.task.JsonPostTask;

/**
 * Sends the chosen sex only when it differs from the session value.
 */
class SexConfirmListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	SexConfirmListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.defaultMode != activity.userSession.getSex()) {
			if (AppConfig2.useCommonApi) {
				// Common API path updates the shared user info; the other path posts just this
				// field.
				activity.userInfo.setSex(activity.defaultMode);
				activity.updateUserInfo();
			} else {
				JsonObject payload = new JsonObject();
				payload.addProperty("token", activity.userSession.getToken());
				payload.addProperty("userid", activity.userSession.getUserid());
				payload.addProperty("sex", activity.defaultMode);
				new JsonPostTask(activity.getApplicationContext(), new SexUpdateCallback(this)).execute(payload);
				activity.showProgressDialog();
			}
		}
	}
}
