/*
 * Refreshes the signed-in user's profile with the JSON in params[0], which carries the token. The
 * request runs in the background; then onPostExecute, on the main thread, parses the reply data
 * into a UserInfo and saves it. A missing token or no content is reported through onUnlogin
 * together with the locally stored user, and any other failure through onException with a readable
 * tip from ErrorMessages.
 */
package com.net.crowdfund.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.http.ApiClient;
import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.UserInfoPreferences;

/**
 * 用 token 向服务器取当前用户的资料并保存；未登录或出错时告诉调用者
 */
public class UpdateAvatarTask extends AsyncTask<JsonObject, Void, ResponseInfo> {

    public interface AvatarResponseListener {
        void onUnlogin(UserInfo userInfo, String msg);

        void onException(String tip, String msg);
    }

    private Context context;
    private AvatarResponseListener listener;
    /**
     * Captured in doInBackground so that onPostExecute can put it back when the reply carries no
     * token.
     */
    private String token;

    public UpdateAvatarTask(Context context, AvatarResponseListener listener) {
        // Ion drops the replies of a finishing activity, which would hold the task for its 30 s wait
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected ResponseInfo doInBackground(JsonObject... params) {
        // This runs outside the try, so params[0] must hold a string token or the task throws
        // here.
        token = params[0].get("token").getAsString();
        try {
            return new ApiClient(context).refreshUserInfo(params[0]);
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
        UserInfoPreferences preferences = App.getInstance(context).getUserInfo();
        if (info.code == ResponseInfo.DATA_OK) {
            try {
                UserInfo userInfo = new Gson().fromJson(info.data, UserInfo.class);
                // Keeps the request token when the reply has none, so the saved user still carries
                // a token.
                if (TextUtils.isEmpty(userInfo.getToken())) {
                    userInfo.setToken(token);
                }
                preferences.saveUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
                // Parse or save errors are shown with the same tip as an error reading the server
                // response, plus the exception message.
                listener.onException(ErrorMessages.getErrorMessage(ResponseInfo.READ_SERVER_RESPONSE_ERROR), e.getMessage());
            }
        } else if (info.code == ResponseInfo.HAVE_NO_TOKEN || info.code == ResponseInfo.NO_CONTENT) {
            // Passes the locally stored user together with the server's message.
            listener.onUnlogin(preferences.loadUserInfo(), info.msg);
        } else {
            // Any other code, including the read error set in doInBackground, is mapped to a tip
            // by its code.
            listener.onException(ErrorMessages.getErrorMessage(info.code), info.msg);
        }
    }
}
