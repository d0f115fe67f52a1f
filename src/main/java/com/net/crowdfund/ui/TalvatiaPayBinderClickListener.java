/*
 * Routes debounced clicks from TalvatiaPayActivity's bound views back to the activity, which
 * chooses the action from the clicked view.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards the clicked view to TalvatiaPayActivity.onClick.
 */
class TalvatiaPayBinderClickListener extends DebouncingOnClickListener {
  final TalvatiaPayActivity$$ViewBinder binder;
  final TalvatiaPayActivity activity;

  TalvatiaPayBinderClickListener(TalvatiaPayActivity$$ViewBinder binder, TalvatiaPayActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
