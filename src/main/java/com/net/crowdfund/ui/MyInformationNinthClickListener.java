/*
 * Debounced click handler built by MyInformationActivity's view binder that passes the clicked
 * view to MyInformationActivity.onClick, which picks the action from the view.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInformationNinthClickListener extends DebouncingOnClickListener {
  final MyInformationActivity$$ViewBinder binder;
  final MyInformationActivity activity;

  MyInformationNinthClickListener(MyInformationActivity$$ViewBinder binder, MyInformationActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
