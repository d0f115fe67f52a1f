/*
 * Shows the downloaded avatar on the information screen and treats the response data as a local
 * file path.
 */
package com.net.crowdfund.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

import java.io.File;

class IconLoadCallback implements ResponseCallback {
	
	final MyInformationActivity activity;
	
	IconLoadCallback(MyInformationActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		 File iconFile = new File(responseInfo.data);
		 // The icon is replaced only when the file exists; a missing file, like a failed request,
		 // keeps the current icon.
		 if (iconFile.exists()) {
			 Log.d("===>", "icon path : " + responseInfo.data);
			 Drawable drawable = Drawable.createFromPath(responseInfo.data);
			 activity.ciMyIcon.setIconMiddle(drawable);
		 }
	}

	@Override
	public void onFailure(ResponseInfo responseInfo) {
	}
}
