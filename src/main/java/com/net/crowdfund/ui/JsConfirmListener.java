/*
 * Dialog button handler that confirms the pending JsResult, resolving the page's JavaScript alert
 * or confirm as accepted; the chrome client and result arrive through the constructor.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
  final CrowdfundChromeClient chromeClient;

  final JsResult result;

  JsConfirmListener(CrowdfundChromeClient chromeClient, JsResult result) {

    this.chromeClient = chromeClient;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.confirm();
  }
}
