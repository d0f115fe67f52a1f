/*
 * Behaves like FaqClickListener: a debounced click forwards the view to FAQActivity's onClick,
 * with binder and activity stored at construction.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqViewClickListener extends DebouncingOnClickListener {
  final FAQActivity$$ViewBinder binder;

  final FAQActivity activity;

  FaqViewClickListener(FAQActivity$$ViewBinder binder, FAQActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
