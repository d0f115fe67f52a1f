/*
 * Dialog button handler whose click does nothing itself and leaves the photo screen open, unlike
 * SetupPhotoExitListener.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class SetupPhotoCancelListener implements DialogInterface.OnClickListener {
    final SetupPhotoActivity activity;

    SetupPhotoCancelListener(SetupPhotoActivity setupPhotoActivity) {
        this.activity = setupPhotoActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
