package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.crowdfund.App;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.UserInfo;

/**
 * Takes the login reply's data (user id and token as JSON), fetches that user and stores it as
 * the signed-in user.
 */
public class DownloadTask extends AsyncTask<String, Void, ResponseInfo> {

    private Context context;
    private ResponseCallback callback;

    public DownloadTask(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseInfo doInBackground(String... params) {
        ResponseInfo info = new ResponseInfo();
        try {
            JsonObject json = new JsonParser().parse(params[0]).getAsJsonObject();
            UserInfo userInfo = new ApiClient(context).fetchUserInfo(json);
            // A reply without a user means the token was not accepted.
            if (userInfo.getUserid() == 0) {
                info.code = ResponseInfo.HAVE_NO_TOKEN;
            } else {
                App.getInstance(context).getUserInfo().saveUserInfo(userInfo);
                info.code = ResponseInfo.DATA_OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
            info.code = ResponseInfo.READ_SERVER_RESPONSE_ERROR;
            info.msg = e.toString();
        }
        return info;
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
