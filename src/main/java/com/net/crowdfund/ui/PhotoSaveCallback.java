/*
 * Second stage of changing the profile photo, run when the request saving the new photo URL
 * answers. On success it closes the progress dialog, shows the server's message, copies the
 * temporary photo to a local file for that URL, updates the user and closes the screen. On failure
 * it only closes the dialog and shows the message.
 */
package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;
import com.net.crowdfund.util.FileUtils;

import java.io.IOException;

class PhotoSaveCallback implements ResponseCallback {
    final PhotoUploadCallback outer;

    PhotoSaveCallback(PhotoUploadCallback uploadCallback) {
        this.outer = uploadCallback;
    }

    public void onSuccess(ResponseInfo info) {
        this.outer.activity.dismissProgressDialog();
        Toast.makeText(this.outer.activity.getApplicationContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
        // The local file name comes from avatarUrl, which PhotoUploadCallback set before this
        // request was sent.
        String localPath = FileUtils.buildIconPath(this.outer.activity.avatarUrl);
        SetupPhotoActivity.logger.debug("===> localPath : " + localPath);

        try {
            // If creating the file fails, the error is printed and the copy below is still
            // attempted.
            FileUtils.createFile(localPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Copies from the temporary photo taken or picked earlier, so the new avatar is kept
        // locally.
        FileUtils.copyFile(this.outer.activity.tmpPhotoPath, localPath);
        this.outer.activity.user.setPhoto(this.outer.activity.avatarUrl);
        this.outer.activity.finish();
    }

    public void onFailure(ResponseInfo info) {
        this.outer.activity.dismissProgressDialog();
        Toast.makeText(this.outer.activity.getApplicationContext(), ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    }
}
