/*
 * Closes the photo setup activity when the view this listener is set on is clicked.
 */
package com.net.crowdfund.ui;

import android.view.View;

class SetupPhotoFinishClickListener implements View.OnClickListener {
    final SetupPhotoActivity activity;

    SetupPhotoFinishClickListener(SetupPhotoActivity setupPhotoActivity) {
        this.activity = setupPhotoActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
