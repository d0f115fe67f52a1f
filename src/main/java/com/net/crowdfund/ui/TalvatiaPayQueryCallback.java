/*
 * Takes FyInfo from a query, closes the progress dialog and frees czInfoTask for another query.
 * The info is stored before showPayInfo, which displays it.
 */
package com.net.crowdfund.ui;

import com.net.crowdfund.pay.FyInfoCallback;
import com.net.crowdfund.pay.Fuyou.FyInfo;

class TalvatiaPayQueryCallback implements FyInfoCallback {
  final TalvatiaPayActivity activity;

  TalvatiaPayQueryCallback(TalvatiaPayActivity target) {
    this.activity = target;
  }

  @Override
  public void onSuccess(FyInfo info) {
    activity.dismissProgressDialog();
    activity.czInfoTask = null;
    activity.fyInfo = info;
    activity.showPayInfo();
  }
}
