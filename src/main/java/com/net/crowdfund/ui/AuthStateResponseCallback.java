/*
 * Turns an auth-state response into the identification row's text, without changing the stored
 * user or the session.
 */
package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.util.Log;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class AuthStateResponseCallback implements ResponseCallback {
	
	final MyInformationActivity activity;
	
	AuthStateResponseCallback(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Log.d("===>", "getAuthStateTask response : " + responseInfo.toString());
		// Empty data counts as type 0; otherwise the data must be a decimal integer, so "2" gives
		// 2.
		int authType = (TextUtils.isEmpty(responseInfo.data)) ? 0 : Integer.valueOf(responseInfo.data);
		activity.ciIdentification.setTextRight(activity.authStateText(authType));
	}

	/**
	 * A failed request leaves the label as it was.
	 */
	@Override
	public void onFailure(ResponseInfo responseInfo) {
	}
}
