package com.net.crowdfund.ui;

import android.widget.TabHost;

import com.net.crowdfund.App;

/**
 * Records the tab the user switched to, so CrowdfundActivity.onResume returns to it.
 */
class TabChangedListener implements TabHost.OnTabChangeListener {
    final CrowdfundActivity activity;

    TabChangedListener(CrowdfundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        App.getInstance(activity).setCurrentTab(activity.tabHost.getCurrentTab());
    }
}
