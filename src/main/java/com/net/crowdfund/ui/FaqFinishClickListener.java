/*
 * Closes FAQActivity whenever the view this listener is attached to is clicked, with no debounce.
 */
package com.net.crowdfund.ui;

import android.view.View;

class FaqFinishClickListener implements View.OnClickListener {
  final FAQActivity activity;

  FaqFinishClickListener(FAQActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
