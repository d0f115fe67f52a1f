package com.net.crowdfund.photo;

import android.content.Context;
import android.os.AsyncTask;

import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

/**
 * 上传头像图片，成功时 data 是服务器上图片的地址
 */
public class PhotoUploadTask extends AsyncTask<String, Void, ResponseInfo> {

    private Context context;
    private ResponseCallback callback;

    public PhotoUploadTask(Context context, ResponseCallback callback) {
        // Ion drops the replies of a finishing activity, which would hold the task for its 30 s wait
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(String... params) {
        try {
            return new ApiClient(context).postAction(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseInfo info = new ResponseInfo();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.getMessage();
            return info;
        }
    }

    @Override
    protected void onPostExecute(ResponseInfo info) {
        if (info.code == ResponseInfo.DATA_OK) {
            callback.onSuccess(info);
        } else {
            callback.onFailure(info);
        }
    }
}
