/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed, and
 * holds the activity it was created for.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class BaseDialogDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseDialogDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
