package com.net.crowdfund.ui;

import android.view.View;

/**
 * Plain click listener that closes TalvatiaPayActivity with no debounce.
 */
class TalvatiaPayFinishClickListener implements View.OnClickListener {
  final TalvatiaPayActivity activity;

  TalvatiaPayFinishClickListener(TalvatiaPayActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
