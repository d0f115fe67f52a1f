/*
 * Dialog button handler that confirms a JsPromptResult with the text of the given EditText, so the
 * page's prompt call returns what the user typed. The text is read at click time, not when the
 * listener is built.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptConfirmListener implements DialogInterface.OnClickListener {
  final CrowdfundChromeClient chromeClient;

  final EditText input;

  final JsPromptResult result;

  JsPromptConfirmListener(CrowdfundChromeClient chromeClient, JsPromptResult result,
      EditText input) {

    this.chromeClient = chromeClient;
    this.result = result;
    this.input = input;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.confirm(input.getText().toString());
  }
}
