package com.net.crowdfund.ui.task;

import android.content.Context;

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
public class DownloadTask extends ResponseTask<String> {

    public DownloadTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected ResponseInfo request(ApiClient apiClient, String[] params) throws Exception {
        ResponseInfo info = new ResponseInfo();
        JsonObject json = new JsonParser().parse(params[0]).getAsJsonObject();
        UserInfo userInfo = apiClient.fetchUserInfo(json);
        // A reply without a user means the token was not accepted.
        if (userInfo.getUserid() == 0) {
            info.code = ResponseInfo.HAVE_NO_TOKEN;
        } else {
            App.getInstance(context).getUserInfo().saveUserInfo(userInfo);
            info.code = ResponseInfo.DATA_OK;
        }
        return info;
    }
}
