/*
 * Debounced click handler built by MyFragment's view binder that passes the clicked view to
 * MyFragment.onClick, which picks the action from the view.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentThirdClickListener extends DebouncingOnClickListener {
  final MyFragment$$ViewBinder binder;
  final MyFragment fragment;

  MyFragmentThirdClickListener(MyFragment$$ViewBinder binder, MyFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
