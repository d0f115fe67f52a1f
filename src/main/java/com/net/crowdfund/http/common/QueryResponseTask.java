/*
 * Posts a query to AppConfig.TABLE_QUERY_URL and, on the main thread, parses the reply into a
 * QueryResponse so the listener gets only the row list.
 */
package com.net.crowdfund.http.common;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.net.crowdfund.config.AppConfig;

import java.util.List;

public class QueryResponseTask extends BaseRequestTask {

    QueryListCallback listener;

    public QueryResponseTask(Context context, QueryListCallback listener) {
        // Passes a null string callback because deliverResult is overridden and never calls it.
        super(context, AppConfig.TABLE_QUERY_URL, null);
        this.listener = listener;
    }

    @Override
    protected void deliverResult(String str) {
        Log.d("===>", "onPostExecute : " + str);
        Gson gson = new Gson();
        QueryResponse queryResponse = new QueryResponse();
        try {
            // Gson returns null for the "" produced by a failed request, and the catch keeps the
            // default empty QueryResponse when the JSON is malformed.
            queryResponse = gson.fromJson(str, new QueryResponseTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        List<JsonObject> dataArr;
        // A total of 0 gives null even if dataArr holds items. For example, a total of 5 with
        // three rows passes those three rows.
        if (queryResponse != null && queryResponse.getTotal() != 0)
            dataArr = queryResponse.getDataArr();
        else
            dataArr = null;

        listener.onQueryResult(dataArr);

    }
}
