/*
 * Shows a page's JavaScript alert, confirm and prompt calls as native dialogs, with each button
 * wired to a listener that answers the page's result object. It also stops the activity's
 * pull-to-refresh spinner once a page has fully loaded. The dialogs cannot be dismissed with the
 * back key, so the page waits until a button answers.
 */
package com.net.crowdfund.ui;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

class CommonWebChromeClient extends WebChromeClient {
    final CommonWebviewActivity activity;

    CommonWebChromeClient(CommonWebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Dialog dialog = (new AlertDialog.Builder(this.activity)).setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).create();
        // Without this, back or an outside tap could close the dialog with the result never
        // answered.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells the WebView that this client handles the dialog, so it shows no
        // default dialog of its own.
        return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Yes confirms the result and no cancels it, so the page's confirm() sees true or false.
        Dialog dialog = (new AlertDialog.Builder(this.activity)).setIcon(android.R.drawable.stat_sys_warning).setMessage(message).setPositiveButton("是", new JsConfirmOkListener(this, result)).setNegativeButton("否", new JsConfirmCancelListener(this, result)).create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(this.activity);
        // The default value is only a hint, not filled-in text. If the user types nothing and
        // confirms, the page receives an empty string, for example "" rather than the default
        // "abc".
        input.setHint(defaultValue);
        Dialog dialog = (new AlertDialog.Builder(this.activity)).setTitle(message).setView(input).setPositiveButton("确定", new JsPromptOkListener(this, result, input)).setNegativeButton("取消", new CommonJsPromptCancelListener(this, result)).create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    public void onProgressChanged(WebView view, int progress) {
        // The null check covers an activity with no refresh container. Progress below 100 leaves
        // the spinner running.
        if(progress == 100 && this.activity.swipeContainer != null) {
            this.activity.swipeContainer.setRefreshing(false);
        }

        super.onProgressChanged(view, progress);
    }
}
