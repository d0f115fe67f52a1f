package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;

/**
 * One request to the app's server off the main thread: code 200 reaches onSuccess, any other code
 * or a failed request onFailure.
 */
public abstract class ResponseTask<P> extends AsyncTask<P, Void, ResponseInfo> {

    protected final Context context;
    private final ResponseCallback callback;

    protected ResponseTask(Context context, ResponseCallback callback) {
        // Ion drops the replies of a finishing activity, which would hold the task for its 30 s wait
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    protected abstract ResponseInfo request(ApiClient apiClient, P[] params) throws Exception;

    @SafeVarargs
    @Override
    protected final ResponseInfo doInBackground(P... params) {
        try {
            return request(new ApiClient(context), params);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseInfo info = new ResponseInfo();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.toString();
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
