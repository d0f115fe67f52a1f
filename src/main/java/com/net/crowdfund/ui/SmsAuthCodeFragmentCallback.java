/*
 * Fragment version of the SMS-code response handler. Success passes the returned data to the
 * fragment's reset-password step, and failure shows the server's message. Both paths close the
 * progress dialog and clear sendCodeTask.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class SmsAuthCodeFragmentCallback implements ResponseCallback {
    final SmsAuthCodeFragment fragment;

    SmsAuthCodeFragmentCallback(SmsAuthCodeFragment smsAuthCodeFragment) {
        this.fragment = smsAuthCodeFragment;
    }

    public void onSuccess(ResponseInfo info) {
        this.fragment.goToResetPwd(info.data);
        this.fragment.dismissProgressDialog();
        this.fragment.sendCodeTask = null;
    }

    public void onFailure(ResponseInfo info) {
        // The toast uses the fragment's context, and a null response only skips the message.
        if (info != null) {
            Toast.makeText(this.fragment.getContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
        }

        this.fragment.dismissProgressDialog();
        this.fragment.sendCodeTask = null;
    }
}
