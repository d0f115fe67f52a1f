/*
 * Binds TalvatiaPayActivity's five view fields from the given source. It routes clicks on the toolbar
 * and the next button to the activity's onClick through a debouncing listener. unbind nulls the
 * same fields.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.net.crowdfund.R;

public class TalvatiaPayActivity$$ViewBinder<T extends com.net.crowdfund.ui.TalvatiaPayActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so the click listener can be attached after the field is cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // DebouncingOnClickListener passes the click to doClick, which forwards the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardId = finder.castView(finder.findRequiredView(source, R.id.card_id, "field 'cardId'"), R.id.card_id, "field 'cardId'");
    target.cardUser = finder.castView(finder.findRequiredView(source, R.id.card_user, "field 'cardUser'"), R.id.card_user, "field 'cardUser'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.cardId = null;
    target.cardUser = null;
    target.next = null;
    target.money = null;
  }
}
