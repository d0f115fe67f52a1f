/*
 * Swipe-to-refresh handler that reloads CrowdfundFragment's web view at the URL it currently
 * shows.
 */
package com.net.crowdfund.ui;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class CrowdfundRefreshListener implements OnRefreshListener {
  final CrowdfundFragment fragment;

  CrowdfundRefreshListener(CrowdfundFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.webview.loadUrl(fragment.webview.getUrl());
  }
}
