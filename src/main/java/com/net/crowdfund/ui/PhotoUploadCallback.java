/*
 * First stage of changing the profile photo, run when the upload answers. On success it sends the
 * user's token, id and the returned photo URL in a JSON post whose response goes to
 * PhotoSaveCallback. On failure it only closes the progress dialog.
 */
package com.net.crowdfund.ui;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.JsonPostTask;
import com.net.crowdfund.ui.task.ResponseCallback;

class PhotoUploadCallback implements ResponseCallback {
    final SetupPhotoActivity activity;

    PhotoUploadCallback(SetupPhotoActivity setupPhotoActivity) {
        this.activity = setupPhotoActivity;
    }

    public void onSuccess(ResponseInfo info) {
        JsonObject request = new JsonObject();
        request.addProperty("token", this.activity.user.getToken());
        request.addProperty("userid", this.activity.user.getUserid());
        request.addProperty("photo", info.data);
        // Must be set before the post starts, because PhotoSaveCallback reads avatarUrl to name
        // the local file.
        this.activity.avatarUrl = info.data;
        SetupPhotoActivity.logger.debug("===> mPhotoUrl : " + this.activity.avatarUrl);
        (new JsonPostTask(this.activity.getApplicationContext(), new PhotoSaveCallback(this))).execute(request);
    }

    public void onFailure(ResponseInfo info) {
        // No message is shown on this path.
        this.activity.dismissProgressDialog();
    }
}
