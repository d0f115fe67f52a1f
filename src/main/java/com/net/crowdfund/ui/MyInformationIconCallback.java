/*
 * Shows a downloaded avatar in MyInformationActivity's icon view, treating ResponseInfo.data as a
 * local file path to the image.
 */
package com.net.crowdfund.ui;

import android.graphics.drawable.Drawable;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

import java.io.File;

class MyInformationIconCallback implements ResponseCallback {
  final MyInformationActivity activity;

  MyInformationIconCallback(MyInformationActivity target) {
    this.activity = target;
  }

  @Override
  public void onSuccess(ResponseInfo info) {
    File f = new File(info.data);
    // A missing file leaves the current icon unchanged, and so does failure.
    if (f.exists()) {
      Drawable drawable = Drawable.createFromPath(info.data);
      activity.ciMyIcon.setIconMiddle(drawable);
    }
  }

  @Override
  public void onFailure(ResponseInfo info) {
  }
}
