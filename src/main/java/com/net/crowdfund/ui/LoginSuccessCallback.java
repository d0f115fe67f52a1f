/*
 * First stage of login for LoginFragment. Success starts a DownloadTask with the returned data and
 * chains LoginNavigationCallback, which finishes the flow.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.data.AccountStore;
import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.DownloadTask;
import com.net.crowdfund.ui.task.ResponseCallback;

class LoginSuccessCallback implements ResponseCallback {
  final LoginFragment fragment;

  LoginSuccessCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(ResponseInfo info) {
    // The task runs asynchronously, so the account is saved before it completes; loginTask stays
    // set until the next callback.
    new DownloadTask(this.fragment.getContext(), new LoginNavigationCallback(this)).execute(info.data);
    AccountStore accountStore = new AccountStore(this.fragment.getContext());
    accountStore.saveAccount(this.fragment.mAccountView.getText().toString());
  }

  @Override
  public void onFailure(ResponseInfo info) {
    // Any exception from the toast is printed so that the dialog is still dismissed and loginTask
    // cleared.
    try {
      Toast.makeText(this.fragment.getContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.fragment.dismissProgressDialog();
    this.fragment.loginTask = null;
  }
}
