/*
 * Closes AboutActivity whenever the view this listener is attached to is clicked, with no
 * debounce.
 */
package com.net.crowdfund.ui;

import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutFinishClickListener(AboutActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
