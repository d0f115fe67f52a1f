/*
 * Gives callers blocking access to the app's HTTP endpoints. Each method builds a fresh request
 * client with the stored Context, starts its asynchronous request with no callback, and waits on
 * the returned future for at most 30 seconds. Most endpoints go through postActionData, which logs
 * the action URL and JSON body and yields a ResponseInfo. The rest use their own clients to yield
 * a UserInfo, a chat message list, an FyInfo record, a String or a File. Every call blocks, so
 * these methods belong off Android's main thread.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.pay.Fuyou.FyInfo;
import com.net.crowdfund.ui.feedback.ChatMessage;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ApiClient {

    /**
     * Shared by every call; no client is cached, so each request gets a new client object built
     * around this Context.
     */
    private Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Passes null as the second argument to fetchResponse and waits up to 30 seconds for the
     * ResponseInfo.
     */
    public ResponseInfo fetchDefault() throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return new ResponseClient(context).fetchResponse(AppConfig.DEFAULT_URL, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Goes through postActionData, so the payload is logged at debug level along with the URL
     * before it is sent.
     */
    public ResponseInfo login(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.LOGIN_URL, json);
    }

    public ResponseInfo uploadImage(String filePath) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        // Here the filePath argument is the path handed to the upload client, while the target URL
        // is fixed.
        return new ImageUploadClient(context).uploadImage(AppConfig.IMAGE_UPLOAD_URL, filePath, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Common path for the endpoint wrappers below: a failure reported by the future surfaces from
     * get as an ExecutionException, and no answer within 30 seconds as a TimeoutException.
     */
    public ResponseInfo postActionData(String action, JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        // json must not be null; toString here would throw a NullPointerException before any
        // request is made.
        Log.d("===>", "action : " + action + ", data : " + json.toString());
        return new JsonRequestClient(context).postJsonForResponse(action, json, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Blocks until the downloader's future yields the File for this action and directory name,
     * under the same 30-second limit.
     */
    public File downloadFile(String action, String dirName) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return new FileDownloader(context).downloadFile(action, dirName, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Uses its own client so the reply arrives typed as UserInfo rather than ResponseInfo; the log
     * line follows postActionData's format.
     */
    public UserInfo fetchUserInfo(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        Log.d("===>", "action : " + AppConfig.USER_INFO_URL + ", data : " + json.toString());
        return new UserInfoClient(context).postUserInfo(AppConfig.USER_INFO_URL, json, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Returns the reply as a String from JsonPostClient instead of a parsed object.
     */
    public String postStringAction(String action, JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        Log.d("===>", "action : " + action + ", data : " + json.toString());
        return new com.net.crowdfund.http.common.JsonPostClient(context).postJson(action, json, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * This and the wrappers down to setNewPassword differ only in the AppConfig URL they pass to
     * postActionData.
     */
    public ResponseInfo requestCode(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.CODE_URL, json);
    }

    public ResponseInfo verifyPhone(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.PHONE_VERIFY_URL, json);
    }

    public ResponseInfo requestPhoneCode(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.PHONE_CODE_URL, json);
    }

    public ResponseInfo refreshUserInfo(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.USER_REFRESH_URL, json);
    }

    public ResponseInfo sendFeedback(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.FEEDBACK_SEND_URL, json);
    }

    public ResponseInfo register(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.REGISTER_URL, json);
    }

    public ResponseInfo updateProfile(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.USER_UPDATE_URL, json);
    }

    public ResponseInfo setNewPassword(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        return postActionData(AppConfig.PASSWORD_URL, json);
    }

    /**
     * ChatMessageCallback turns a null list into an Exception, so this method throws
     * ExecutionException rather than returning null.
     */
    public List<ChatMessage> fetchChatMessages(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        Log.d("===>", "action : " + AppConfig.CHAT_MESSAGES_URL + ", data : " + json.toString());
        return new ChatMessageClient(context).requestChatMessages(AppConfig.CHAT_MESSAGES_URL, json, null).get(30, TimeUnit.SECONDS);
    }

    /**
     * Shares FyInfoClient.postFyInfo with fetchFuyouResult; the two differ only in the URL.
     */
    public FyInfo fetchFuyouInfo(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        Log.d("===>", "action : " + AppConfig.FUYOU_INFO_URL + ", data : " + json.toString());
        return new FyInfoClient(context).postFyInfo(AppConfig.FUYOU_INFO_URL, json, null).get(30, TimeUnit.SECONDS);
    }

    public FyInfo fetchFuyouResult(JsonObject json) throws InterruptedException, KeyManagementException, NoSuchAlgorithmException, ExecutionException, TimeoutException {
        Log.d("===>", "action : " + AppConfig.FUYOU_RESULT_URL + ", data : " + json.toString());
        return new FyInfoClient(context).postFyInfo(AppConfig.FUYOU_RESULT_URL, json, null).get(30, TimeUnit.SECONDS);
    }
}
