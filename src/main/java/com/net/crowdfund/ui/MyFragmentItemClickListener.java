/*
 * Maps taps on MyFragment's list rows to destinations by position. Row 0 opens the attention page
 * and row 1 the account page in the fragment's web view.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.net.crowdfund.config.AppConfig;

class MyFragmentItemClickListener implements AdapterView.OnItemClickListener {
  final MyFragment fragment;

  MyFragmentItemClickListener(MyFragment target) {
    this.fragment = target;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions other than 0, 1 and 2 fall through, so extra rows do nothing.
    switch (position) {
      case 0:
        fragment.openWebPage(AppConfig.ATTENTION_URL);
        break;
      case 1:
        fragment.openWebPage(AppConfig.ACCOUNT_URL);
        break;
      case 2:
        // Row 2 opens SettingActivity instead.
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SettingActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        break;
    }
  }
}
