/*
 * Negative-button handler for a page's JavaScript confirm. It cancels the result, so the page's
 * confirm() call returns false.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient outer;
    final JsResult result;

    JsConfirmCancelListener(CommonWebChromeClient chromeClient, JsResult jsResult) {
        this.outer = chromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
