/*
 * Handles the response to a request for a verification code. On success it keeps the returned
 * token, disables the code button and starts a 60-second countdown that re-enables it. On failure
 * it shows the server's message.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class BindPhoneCodeCallback implements ResponseCallback {
    final BindPhoneActivity activity;

    BindPhoneCodeCallback(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    public void onSuccess(ResponseInfo info) {
        // The token from the response is kept on the activity for later steps of binding.
        this.activity.token = info.data;
        this.activity.btnGetCode.setEnabled(false);
        this.activity.btnGetCode.setText(String.format("%d秒后重试", 60));
        // A countdown starts only while pendingTask is null; if a task is already recorded, the
        // button is disabled and relabelled but no new task starts.
        if(this.activity.pendingTask == null) {
            this.activity.pendingTask = new BindPhoneCountdownTask(this.activity);
            this.activity.pendingTask.execute(60);
        }

    }

    public void onFailure(ResponseInfo info) {
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    }
}
