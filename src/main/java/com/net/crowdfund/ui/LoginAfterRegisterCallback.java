/*
 * Second step after sign-up. A successful login hands its response data to a DownloadTask, whose
 * HomeNavigateCallback finishes the flow, and saves the phone number to the account store. A
 * failed login shows the error and ends the chain itself.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.data.AccountStore;
import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.DownloadTask;
import com.net.crowdfund.ui.task.ResponseCallback;

class LoginAfterRegisterCallback implements ResponseCallback {
	
	final RegisterCallback owner;
	
	LoginAfterRegisterCallback(RegisterCallback owner) { this.owner = owner; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		DownloadTask loadTask = new DownloadTask(owner.activity.getApplicationContext(), new HomeNavigateCallback(this));
		loadTask.execute(responseInfo.data);
		AccountStore accountStore = new AccountStore(owner.activity.getApplicationContext());
		// Saved as soon as the download starts, without waiting for its result.
		accountStore.saveAccount(owner.activity.phone);
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.activity.dismissProgressDialog();
		// Clearing registerTask here and in the later callbacks allows another registration
		// attempt.
		owner.activity.registerTask = null;
	}
}
