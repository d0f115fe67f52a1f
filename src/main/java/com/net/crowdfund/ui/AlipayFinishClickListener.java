/*
 * Dialog button handler that closes AlipayWebviewActivity on any button press; which button was
 * pressed makes no difference.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class AlipayFinishClickListener implements DialogInterface.OnClickListener {
  final AlipayWebviewActivity activity;

  AlipayFinishClickListener(AlipayWebviewActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
