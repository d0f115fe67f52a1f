/*
 * Debounced click handler built by the FAQ view binder that passes the clicked view to
 * FAQActivity.onClick, so the activity chooses the action.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqBinderClickListener extends DebouncingOnClickListener {
  final FAQActivity$$ViewBinder binder;
  final FAQActivity activity;

  FaqBinderClickListener(FAQActivity$$ViewBinder binder, FAQActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
