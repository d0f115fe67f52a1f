package com.net.crowdfund.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens CrowdfundActivity with FLAG_ACTIVITY_CLEAR_TOP (67108864).
 */
class LoginMainClickListener implements View.OnClickListener {
  final LoginMainActivity activity;

  LoginMainClickListener(LoginMainActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, CrowdfundActivity.class);
    intent.setFlags(67108864);
    activity.startActivity(intent);
  }
}
