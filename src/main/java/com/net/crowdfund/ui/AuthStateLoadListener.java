/*
 * Handles the authentication-state query for the information screen. The JSON rows are parsed and
 * ordered by AuthStateComparator. The first entry's state then becomes the auth type in both the
 * user object and the session, and the identification row is relabeled.
 */
package com.net.crowdfund.ui;

import android.util.Log;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.AuthStateInfo;
import com.net.crowdfund.http.common.QueryListCallback;

import java.util.Collections;
import java.util.List;

class AuthStateLoadListener implements QueryListCallback {
	
	final MyInformationActivity activity;
	
	AuthStateLoadListener(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onQueryResult(List<JsonObject> result) {
		Log.d("====>", "onComplete : " + result);
		List<AuthStateInfo> authInfos = activity.parseAuthStates(result);
		if (authInfos.size() > 0) {
			try {
				// If sorting throws, the error is only logged and the list's first element is
				// taken in its unsorted order.
				Collections.sort(authInfos, new AuthStateComparator());
			} catch (Exception e) { e.printStackTrace(); }
			Log.d("====>", "info : " + authInfos.toString());
			// Only index 0 counts, so the comparator decides which record wins when several exist.
			activity.userInfo.setAuthType(authInfos.get(0).state);
			activity.userSession.setAuthType(activity.userInfo.getAuthType());
			activity.ciIdentification.setTextRight(activity.authStateText(activity.userInfo.getAuthType()));
		} else {
			// With no records, the label is drawn from the auth type already held, which stays
			// unchanged.
			activity.ciIdentification.setTextRight(activity.authStateText(activity.userInfo.getAuthType()));
		}
		// Cleared on both branches so that a new auth-state query can be started.
		activity.authStateTask = null;
	}
}
