/*
 * Runs one POST of a JSON body to a fixed endpoint through ApiClient on a background thread and
 * hands the reply string back on the main thread. doInBackground delegates to requestInBackground
 * and onPostExecute to deliverResult, so a subclass picks the endpoint in its constructor and can
 * override deliverResult to parse the reply.
 */
package com.net.crowdfund.http.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;

public class BaseRequestTask extends AsyncTask<JsonObject, Void, String> {

    private Context context;
    private StringResultCallback callback;
    private String endpoint;

    public BaseRequestTask(Context context, String endpoint, StringResultCallback callback) {
        this.context = context;
        this.endpoint = endpoint;
        this.callback = callback;
    }

    /**
     * Sends only the first argument. Any failure, including execute() called with no argument, is
     * printed and returns "", so every callback must cope with an empty string.
     */
    protected String requestInBackground(JsonObject... params) {
        String str = "";
        try {
            ApiClient apiClient = new ApiClient(context);
            str = apiClient.postStringAction(endpoint, params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected String doInBackground(JsonObject... params) {
        return requestInBackground(params);
    }

    /**
     * Runs on the main thread. The base version needs a non-null callback; subclasses that pass
     * null must override it.
     */
    protected void deliverResult(String str) {
        callback.onResult(str);
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }
}
