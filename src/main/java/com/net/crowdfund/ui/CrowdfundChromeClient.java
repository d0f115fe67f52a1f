/*
 * Bound to one CrowdfundFragment, it turns the page's alert, confirm and prompt calls into
 * AlertDialogs on the fragment's activity. It also ends the fragment's pull-to-refresh spinner
 * when a load completes. Each dialog's buttons get listener objects that receive the JsResult.
 */
package com.net.crowdfund.ui;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Shows the tab pages' JavaScript dialogs as native dialogs; each settles its JsResult so the
 * page's script goes on.
 */
class CrowdfundChromeClient extends WebChromeClient {
    final CrowdfundFragment fragment;

    CrowdfundChromeClient(CrowdfundFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Dialog dialog = (new AlertDialog.Builder(this.fragment.getActivity())).setMessage(message).setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result)).create();
        // Not cancellable, so back or an outside tap can't close the dialog without one of its
        // buttons reaching the JsResult.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells the WebView the app shows the dialog itself, so no default dialog
        // appears.
        return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Dialog dialog = (new AlertDialog.Builder(this.fragment.getActivity())).setMessage(message).setPositiveButton("是", new JsConfirmListener(this, result)).setNegativeButton("否", new JsCancelListener(this, result)).create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(this.fragment.getActivity());
        // The page's default value appears only as a hint, so the field starts empty.
        input.setHint(defaultValue);
        Dialog dialog = (new AlertDialog.Builder(this.fragment.getActivity())).setTitle(message).setView(input).setPositiveButton("确定", new JsPromptConfirmListener(this, result, input)).setNegativeButton("取消", new JsPromptCancelListener(this, result)).create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    public void onProgressChanged(WebView view, int progress) {
        // A finished load ends the pull-to-refresh spinner.
        if (progress == 100 && this.fragment.swipeContainer != null) {
            this.fragment.swipeContainer.setRefreshing(false);
        }
        super.onProgressChanged(view, progress);
    }
}
