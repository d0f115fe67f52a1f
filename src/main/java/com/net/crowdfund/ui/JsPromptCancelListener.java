/*
 * Dialog button handler that cancels the pending JsPromptResult, so the page's prompt call
 * receives null instead of text; the chrome client and result arrive through the constructor.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
  final CrowdfundChromeClient chromeClient;

  final JsPromptResult result;

  JsPromptCancelListener(CrowdfundChromeClient chromeClient, JsPromptResult result) {

    this.chromeClient = chromeClient;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.cancel();
  }
}
