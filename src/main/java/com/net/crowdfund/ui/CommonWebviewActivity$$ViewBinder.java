/*
 * Binds CommonWebviewActivity's title, toolbar, web view, swipe container and back image through
 * the ButterKnife finder. All five are required lookups. Only the back image gets a click
 * listener. unbind clears the same fields.
 */
package com.net.crowdfund.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class CommonWebviewActivity$$ViewBinder<T extends CommonWebviewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = finder.castView(view, R.id.back, "field 'mBackView'");
    // Attached to the back image found just above, before any later lookup could replace `view`.
    view.setOnClickListener(new CommonWebviewBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.webview = null;
    target.swipeContainer = null;
    target.mBackView = null;
  }
}
