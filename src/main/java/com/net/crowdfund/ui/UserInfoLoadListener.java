/*
 * Applies the result of the user-info query to the information screen. If the first parsed record
 * exists and is not empty, it is copied field by field into the activity's existing user object.
 * That object is then saved to the session and shown in the rows, and only after that does the
 * auth-state lookup start. The progress dialog and userInfoTask are cleared whatever the result.
 */
package com.net.crowdfund.ui;

import android.util.Log;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.common.QueryListCallback;

import java.util.List;

class UserInfoLoadListener implements QueryListCallback {
	
	final MyInformationActivity activity;
	
	UserInfoLoadListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onQueryResult(List<JsonObject> result) {
		Log.d("====>", "onComplete : " + result);
		List<UserInfo> userInfos = activity.parseUserInfos(result);
		if ((userInfos.size() > 0) && (!userInfos.get(0).isEmpty())) {
			UserInfo info = userInfos.get(0);
			Log.d("====>", " info : " + info.toString());
			// Copying into the existing object, rather than replacing it, keeps other references
			// to activity.userInfo current.
			activity.userInfo.setName(info.getName());
			activity.userInfo.setSex(info.getSex());
			activity.userInfo.setPhoto(info.getPhoto());
			activity.userInfo.setPhone(info.getPhone());
			activity.userInfo.setCity(info.getCity());
			activity.userInfo.setEmail(info.getEmail());
			activity.userInfo.setGrade(info.getGrade());
			activity.userInfo.setPassword(info.getPassword());
			activity.userInfo.setRoleId(info.getRoleId());
			activity.userInfo.setSign(info.getSign());
			activity.userInfo.setState(info.getState());
			activity.userInfo.setType(info.getType());
			activity.userInfo.setUserid(info.getUserid());
			activity.userSession.saveUserInfo(activity.userInfo);
			activity.fillUserInfo();
			// Started only after a usable record, so an empty result triggers no auth query.
			activity.getAuthState();
		}
		activity.dismissProgressDialog();
		activity.userInfoTask = null;
	}
}
