/*
 * Dialog button handler that closes the photo setup activity, whichever button it is attached to.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;

class SetupPhotoExitListener implements DialogInterface.OnClickListener {
    final SetupPhotoActivity activity;

    SetupPhotoExitListener(SetupPhotoActivity setupPhotoActivity) {
        this.activity = setupPhotoActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
