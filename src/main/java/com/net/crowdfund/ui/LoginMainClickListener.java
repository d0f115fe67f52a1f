/*
 * Moves the user from LoginMainActivity to CrowdfundActivity when clicked; LoginMainActivity
 * itself is not finished here.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens CrowdfundActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
class LoginMainClickListener implements View.OnClickListener {
  final LoginMainActivity activity;

  LoginMainClickListener(LoginMainActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, CrowdfundActivity.class);
    // CLEAR_TOP removes any activities stacked above an existing CrowdfundActivity instead of
    // adding a second copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
}
