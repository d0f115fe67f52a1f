/*
 * Closes FeedbackActivity whenever the view this listener is attached to is clicked, with no
 * debounce applied.
 */
package com.net.crowdfund.ui;

import android.view.View;

class FeedbackFinishClickListener implements View.OnClickListener {
  final FeedbackActivity activity;

  FeedbackFinishClickListener(FeedbackActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
