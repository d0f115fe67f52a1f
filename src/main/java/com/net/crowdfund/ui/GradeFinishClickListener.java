/*
 * Closes GradeActivity whenever the view this listener is attached to is clicked, with no
 * debounce.
 */
package com.net.crowdfund.ui;

import android.view.View;

class GradeFinishClickListener implements View.OnClickListener {
  final GradeActivity activity;

  GradeFinishClickListener(GradeActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
