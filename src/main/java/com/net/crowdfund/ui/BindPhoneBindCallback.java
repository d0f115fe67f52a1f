/*
 * Handles the response to a request to bind a phone number. On success it shows the server's
 * message, stores the entered number on the user and closes the screen. On failure it only shows
 * the message.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class BindPhoneBindCallback implements ResponseCallback {
    final BindPhoneActivity activity;

    BindPhoneBindCallback(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    public void onSuccess(ResponseInfo info) {
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
        // The number is read from the input field when the response arrives, not when the request
        // was sent.
        this.activity.user.setPhone(this.activity.etPhone.getText().toString());
        this.activity.finish();
    }

    public void onFailure(ResponseInfo info) {
        Toast.makeText(this.activity.getApplicationContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    }
}
