/*
 * Handles the server's answer to a profile save. Gson parses the string result into a
 * ResponseInfo, and its code decides whether the edited user object is kept or replaced by the
 * session's copy. Every path shows a message, dismisses the progress dialog and clears updateTask.
 */
package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.common.StringResultCallback;

class SaveInfoCallback implements StringResultCallback {
	
	final MyInformationActivity activity;
	
	SaveInfoCallback(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onResult(String result) {
		Log.d("====>", "onComplete : " + result);
		// An empty or unreadable result is a failed save: the saved copy is reloaded and the user
		// told. The dialog is closed and the task cleared either way.
		if (!TextUtils.isEmpty(result)) {
			Gson gson = new Gson();
			try {
				ResponseInfo info = gson.fromJson(result, new ResponseInfoTypeToken(this).getType());
				// The message for the code is shown before the outcome is checked, so failures
				// also show the server's text.
				Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
				// Only code 200 counts as success; fillUserInfo refreshes the rows from the edited
				// object, which is then saved to the session.
				if (info.code == 200) {
					activity.fillUserInfo();
					activity.userSession.saveUserInfo(activity.userInfo);
				} else {
						// restore user info
					activity.userInfo = activity.userSession.loadUserInfo();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions thrown by the toast or the save calls inside the try block are also
				// caught here, not only parse errors.
				activity.userInfo = activity.userSession.loadUserInfo();
				Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(ResponseInfo.READ_SERVER_RESPONSE_ERROR), Toast.LENGTH_LONG).show();
			}
		} else {
			activity.userInfo = activity.userSession.loadUserInfo();
			Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(ResponseInfo.READ_SERVER_RESPONSE_ERROR), Toast.LENGTH_LONG).show();
		}
		activity.dismissProgressDialog();
		// Clearing updateTask lets the next profile save start.
		activity.updateTask = null;
	}
}
