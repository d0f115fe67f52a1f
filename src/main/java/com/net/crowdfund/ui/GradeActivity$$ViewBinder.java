/*
 * Binds GradeActivity's toolbar field from the source, and unbind clears it.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class GradeActivity$$ViewBinder<T extends com.net.crowdfund.ui.GradeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
