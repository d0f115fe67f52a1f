/*
 * Debounced click handler built by the feedback view binder that calls FeedbackActivity.onClick
 * without passing the view, so every bound view triggers the same action.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackBinderClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;
  final FeedbackActivity activity;

  FeedbackBinderClickListener(FeedbackActivity$$ViewBinder binder, FeedbackActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
