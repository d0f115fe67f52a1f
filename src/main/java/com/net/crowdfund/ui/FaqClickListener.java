/*
 * Debounced click handler that passes the clicked view on to FAQActivity's onClick; it stores the
 * binder and activity given at construction.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqClickListener extends DebouncingOnClickListener {
  final FAQActivity$$ViewBinder binder;

  final FAQActivity activity;

  FaqClickListener(FAQActivity$$ViewBinder binder, FAQActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
