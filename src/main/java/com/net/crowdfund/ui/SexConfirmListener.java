/*
 * Confirms the sex chosen in the dialog. When selectedSex, set by SexSelectListener, differs from
 * the session value, it is saved through the shared profile update or a dedicated JSON post that
 * SexUpdateCallback handles, as AppConfig.useCommonApiForProfile chooses.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.ui.task.JsonPostTask;

class SexConfirmListener implements DialogInterface.OnClickListener {
	
	final MyInformationActivity activity;
	
	SexConfirmListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An unchanged choice sends nothing; only the shared-update path writes the choice into
		// userInfo before sending.
		if (activity.selectedSex != activity.userSession.getSex()) {
			if (AppConfig.useCommonApiForProfile) {
				activity.userInfo.setSex(activity.selectedSex);
				activity.updateUserInfo();
			} else {
				JsonObject payload = new JsonObject();
				payload.addProperty("token", activity.userSession.getToken());
				payload.addProperty("userid", activity.userSession.getUserid());
				payload.addProperty("sex", activity.selectedSex);
				new JsonPostTask(activity.getApplicationContext(), new SexUpdateCallback(this)).execute(payload);
				activity.showProgressDialog();
			}
		}
	}
}
