/*
 * Downloads a remote image in the background to a local path built from its URL, then reports on
 * the main thread to whichever of the two receivers its constructor set. Any exception, from
 * building the path to the download itself, turns into a read-error ResponseInfo carrying the
 * exception message.
 */
package com.net.crowdfund.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;
import com.net.crowdfund.util.FileUtils;

import java.io.File;

/**
 * 下载头像到本地图标目录：ResponseCallback 收到本地路径，IconDownloadListener 收到解码后的图片
 */
public class AvatarDownloadTask extends AsyncTask<String, Void, ResponseInfo> {

    public interface IconDownloadListener {
        void onComplete(Bitmap bitmap, String msg);
    }

    private Context context;
    private ResponseCallback callback;
    private IconDownloadListener listener;
    /**
     * Decoded only for the listener; it stays null when the download fails.
     */
    private Bitmap bitmap;

    public AvatarDownloadTask(Context context, ResponseCallback callback) {
        // Ion drops the replies of a finishing activity, which would hold the task for its 30 s wait
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public AvatarDownloadTask(Context context, IconDownloadListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected ResponseInfo doInBackground(String... params) {
        ResponseInfo info = new ResponseInfo();
        try {
            // params[0] is the remote URL; it names both the local file and the download source.
            String localPath = FileUtils.buildIconPath(params[0]);
            FileUtils.createParentDirs(localPath);
            File file = new ApiClient(context).downloadFile(params[0], localPath);
            info.code = ResponseInfo.DATA_OK;
            info.data = file.getPath();
            if (listener != null) {
                // Decoding here keeps bitmap work off the main thread. A file that does not decode
                // leaves bitmap null.
                bitmap = BitmapFactory.decodeFile(info.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.getMessage();
        }
        return info;
    }

    @Override
    protected void onPostExecute(ResponseInfo info) {
        if (listener != null) {
            // The listener gets the saved path on success and the exception message on failure,
            // with no code to tell the two apart.
            listener.onComplete(bitmap, info.code == ResponseInfo.DATA_OK ? info.data : info.msg);
        } else if (info.code == ResponseInfo.DATA_OK) {
            callback.onSuccess(info);
        } else {
            callback.onFailure(info);
        }
    }
}
