/*
 * Shows a locally stored avatar. The response data is a file path, and the image is loaded from it
 * only if that file exists. Failures are ignored.
 */
package com.net.crowdfund.ui;

import android.graphics.drawable.Drawable;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

import java.io.File;

class SetupPhotoIconCallback implements ResponseCallback {
    final SetupPhotoActivity activity;

    SetupPhotoIconCallback(SetupPhotoActivity setupPhotoActivity) {
        this.activity = setupPhotoActivity;
    }

    public void onSuccess(ResponseInfo info) {
        File iconFile = new File(info.data);
        // A missing file leaves the current image unchanged instead of setting a null drawable.
        if (iconFile.exists()) {
            Drawable drawable = Drawable.createFromPath(info.data);
            this.activity.activityMyIcon.setImageDrawable(drawable);
        }

    }

    public void onFailure(ResponseInfo info) {
    }
}
