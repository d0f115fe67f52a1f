/*
 * Shows a downloaded avatar in MyFragment, treating ResponseInfo.data as a local file path to the
 * image.
 */
package com.net.crowdfund.ui;

import android.graphics.drawable.Drawable;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

import java.io.File;

class MyIconLoadCallback implements ResponseCallback {
  final MyFragment fragment;

  MyIconLoadCallback(MyFragment target) {
    this.fragment = target;
  }

  @Override
  public void onSuccess(ResponseInfo info) {
    File f = new File(info.data);
    // A missing file leaves the current image as it is, and so does failure.
    if (f.exists()) {
      Drawable drawable = Drawable.createFromPath(info.data);
      fragment.mIvMyIcon.setImageDrawable(drawable);
    }
  }

  @Override
  public void onFailure(ResponseInfo info) {
  }
}
