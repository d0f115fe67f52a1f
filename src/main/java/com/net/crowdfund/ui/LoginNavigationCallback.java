/*
 * Second stage of login, run after the DownloadTask that LoginSuccessCallback starts. Success
 * shows the DATA_OK message and opens CrowdfundActivity, while failure shows the message for the
 * returned code. Both paths close the fragment's progress dialog and clear loginTask.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

class LoginNavigationCallback implements ResponseCallback {
  final LoginSuccessCallback parent;

  LoginNavigationCallback(LoginSuccessCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(ResponseInfo info) {
    Toast.makeText(parent.fragment.getContext(), ErrorMessages.getErrorMessage(ResponseInfo.DATA_OK), Toast.LENGTH_LONG).show();
    Intent intent = new Intent(parent.fragment.getActivity(), CrowdfundActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP reuses CrowdfundActivity if it is already on the stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    parent.fragment.getActivity().startActivity(intent);
    // The dialog is dismissed only after navigation has started, so it stays up for the whole
    // login sequence.
    parent.fragment.dismissProgressDialog();
    parent.fragment.loginTask = null;
  }

  @Override
  public void onFailure(ResponseInfo info) {
    // Unlike the success path, failure leaves the user on the login screen.
    Toast.makeText(parent.fragment.getContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    parent.fragment.dismissProgressDialog();
    parent.fragment.loginTask = null;
  }
}
