/*
 * Receives the row list from QueryResponseTask, which passes null when parsing fails or the reply
 * reports a total of zero.
 */
package com.net.crowdfund.http.common;

import com.google.gson.JsonObject;

import java.util.List;

public interface QueryListCallback {

    void onQueryResult(List<JsonObject> dataArr);

}
