/*
 * Downloads one file on a background thread, then, on the main thread, unzips it into the same
 * directory. The outcome goes to the given Handler as a single message whose what is
 * THREAD_FINISHED or THREAD_ERROR.
 */
package com.talvatia.pay.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvatia.pay.http.HttpDownloader;

import java.io.File;

public class AppLibTask extends AsyncTask<Void, Void, FileUtils.WRITE_STATUS>
{
    public static final int THREAD_BEGIN = 1;
    public static final int THREAD_FINISHED = 2;
    public static final int THREAD_ERROR = 3;
    private String downLoadUrl = "";
    private String savePath = "";
    private String localFileName = "";
    private Handler handler;

    public AppLibTask(String url, String path, String fileName, Handler handler)
    {
        this.downLoadUrl = url;
        this.savePath = path;
        this.localFileName = fileName;
        this.handler = handler;
    }

    @Override
    protected FileUtils.WRITE_STATUS doInBackground(Void... params)
    {
        // Runs off the main thread; the returned status is handed to onPostExecute on the main
        // thread.
        return HttpDownloader.downFile(this.downLoadUrl, this.savePath, this.localFileName);
    }

    @Override
    protected void onPostExecute(FileUtils.WRITE_STATUS result)
    {
        super.onPostExecute(result);
        Message msg = new Message();
        if (result == FileUtils.WRITE_STATUS.SUCCESS)
        {
            //解压下载的文件到savePath目录，成功后删除压缩包
            File libraryZip = new File(this.savePath + this.localFileName);
            // The archive path joins savePath and fileName with no separator, so savePath must end
            // with one; the zip is deleted only after a successful unzip, and the result of that
            // delete is ignored.
            if (UnzipHelper.unzip(libraryZip, this.savePath))
            {
                libraryZip.delete();
                msg.what = THREAD_FINISHED;
                handler.sendMessage(msg);
            } else
            {
                msg.what = THREAD_ERROR;
                handler.sendMessage(msg);
            }
        } else
        {
            // Any download status other than SUCCESS is reported as THREAD_ERROR.
            msg.what = THREAD_ERROR;
            handler.sendMessage(msg);
        }
    }
}
