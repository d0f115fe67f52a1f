/*
 * Last step of the sign-up chain that RegisterCallback starts. It reaches the reset-password
 * activity through owner.owner.activity, first the LoginAfterRegisterCallback and then its
 * RegisterCallback. Both outcomes dismiss the progress dialog and clear registerTask, which ends
 * the chain.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class HomeNavigateCallback implements ResponseCallback {
	
	final LoginAfterRegisterCallback owner;
	
	HomeNavigateCallback(LoginAfterRegisterCallback owner) { this.owner = owner; }
	

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		// The success message is always the one for DATA_OK, whatever code the response holds.
		Toast.makeText(owner.owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(ResponseInfo.DATA_OK), Toast.LENGTH_LONG).show();
		Intent mainIntent = new Intent(owner.owner.activity.getApplicationContext(), CrowdfundActivity.class);
		// CLEAR_TOP returns to an existing CrowdfundActivity by closing the screens above it,
		// instead of stacking another copy on top.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.owner.activity.startActivity(mainIntent);
		owner.owner.activity.dismissProgressDialog();
		owner.owner.activity.registerTask = null;
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
		Toast.makeText(owner.owner.activity.getApplicationContext(), ErrorMessages.getErrorMessage(responseInfo.code), Toast.LENGTH_LONG).show();
		owner.owner.activity.dismissProgressDialog();
		owner.owner.activity.registerTask = null;
	}
}
