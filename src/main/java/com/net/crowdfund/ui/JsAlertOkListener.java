/*
 * OK-button handler for a page's JavaScript alert. It releases the waiting page, then calls the
 * page function java_call.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient outer;
    final JsResult result;

    JsAlertOkListener(CommonWebChromeClient chromeClient, JsResult jsResult) {
        this.outer = chromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
        // This runs after the result is answered, so the call happens with the alert already
        // released.
        this.outer.activity.webview.loadUrl("javascript:java_call()");
    }
}
