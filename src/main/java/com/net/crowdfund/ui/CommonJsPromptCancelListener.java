/*
 * Negative-button handler for a page's JavaScript prompt. It cancels the pending prompt result, so
 * the page gets no text back from the dialog.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class CommonJsPromptCancelListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient outer;
    final JsPromptResult result;

    CommonJsPromptCancelListener(CommonWebChromeClient chromeClient, JsPromptResult promptResult) {
        this.outer = chromeClient;
        this.result = promptResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
