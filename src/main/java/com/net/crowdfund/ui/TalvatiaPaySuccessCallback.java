/*
 * Takes FyInfo after a payment, closes the progress dialog and frees zfInfoTask. The info is
 * stored before showPayInfo, which displays it.
 */
package com.net.crowdfund.ui;

import com.net.crowdfund.pay.FyInfoCallback;
import com.net.crowdfund.pay.Fuyou.FyInfo;

class TalvatiaPaySuccessCallback implements FyInfoCallback {
  final TalvatiaPayActivity activity;

  TalvatiaPaySuccessCallback(TalvatiaPayActivity target) {
    this.activity = target;
  }

  @Override
  public void onSuccess(FyInfo info) {
    activity.dismissProgressDialog();
    activity.zfInfoTask = null;
    activity.fyInfo = info;
    activity.showPayInfo();
  }
}
