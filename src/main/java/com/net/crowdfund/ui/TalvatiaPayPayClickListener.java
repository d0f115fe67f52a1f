package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced binder for TalvatiaPayActivity; its behaviour matches the first and the view tells
 * them apart.
 */
class TalvatiaPayPayClickListener extends DebouncingOnClickListener {
  final TalvatiaPayActivity$$ViewBinder binder;
  final TalvatiaPayActivity activity;

  TalvatiaPayPayClickListener(TalvatiaPayActivity$$ViewBinder binder, TalvatiaPayActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
