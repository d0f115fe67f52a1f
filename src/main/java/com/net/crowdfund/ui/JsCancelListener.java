/*
 * Dialog button handler that cancels the pending JsResult, so the page's JavaScript dialog call
 * returns as cancelled; the chrome client and result arrive through the constructor.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
  final CrowdfundChromeClient chromeClient;

  final JsResult result;

  JsCancelListener(CrowdfundChromeClient chromeClient, JsResult result) {

    this.chromeClient = chromeClient;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.cancel();
  }
}
