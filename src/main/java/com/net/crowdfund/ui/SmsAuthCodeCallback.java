/*
 * Handles the answer to an SMS-code check on the activity. Success passes the returned data to the
 * reset-password step. Both outcomes close the progress dialog and clear sendCodeTask.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class SmsAuthCodeCallback implements ResponseCallback {
    final SmsAuthCodeActivity activity;

    SmsAuthCodeCallback(SmsAuthCodeActivity smsAuthCodeActivity) {
        this.activity = smsAuthCodeActivity;
    }

    public void onSuccess(ResponseInfo info) {
        this.activity.goToResetPwd(info.data);
        this.activity.dismissProgressDialog();
        this.activity.sendCodeTask = null;
    }

    public void onFailure(ResponseInfo info) {
        // A null response skips the message, but the cleanup below still runs.
        if (info != null) {
            Toast.makeText(this.activity, ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
        }

        this.activity.dismissProgressDialog();
        this.activity.sendCodeTask = null;
    }
}
