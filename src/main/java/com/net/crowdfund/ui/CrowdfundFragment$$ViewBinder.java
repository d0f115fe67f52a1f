/*
 * Binds the fragment's web view and swipe container from a view hierarchy into its fields, and
 * sets both fields back to null on unbind.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.net.crowdfund.R;

public class CrowdfundFragment$$ViewBinder<T extends CrowdfundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids; castView
    // then assigns the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.swipeContainer = null;
  }
}
