/*
 * Positive-button handler for a page's JavaScript prompt. It answers the prompt with whatever text
 * the dialog's input field holds when clicked.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptOkListener implements DialogInterface.OnClickListener {
    final CommonWebChromeClient outer;
    final JsPromptResult result;
    final EditText input;

    JsPromptOkListener(CommonWebChromeClient chromeClient, JsPromptResult promptResult, EditText editText) {
        this.outer = chromeClient;
        this.result = promptResult;
        this.input = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        // An empty field gives the page an empty string, not null and not the hint.
        this.result.confirm(this.input.getText().toString());
    }
}
