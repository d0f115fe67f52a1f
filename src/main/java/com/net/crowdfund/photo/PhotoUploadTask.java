/*
 * Uploads the image named by the first parameter through ApiClient.uploadImage and returns its
 * ResponseInfo to ResponseTask, which was given the callback.
 */
package com.net.crowdfund.photo;

import android.content.Context;

import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;
import com.net.crowdfund.ui.task.ResponseTask;

/**
 * 上传头像图片，成功时 data 是服务器上图片的地址
 */
public class PhotoUploadTask extends ResponseTask<String> {

    public PhotoUploadTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, String[] params) throws Exception {
        return apiClient.uploadImage(params[0]);
    }
}
