/*
 * Positive-button handler for a page's JavaScript confirm. It confirms the result, so the page's
 * confirm() call returns true.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient outer;
    final JsResult result;

    JsConfirmOkListener(CommonWebChromeClient chromeClient, JsResult jsResult) {
        this.outer = chromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
