/*
 * Carries the ResponseInfo type as a Gson TypeToken; owner records the creating JsonRequestClient.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;

class JsonResponseInfoType extends TypeToken<ResponseInfo> {
    final JsonRequestClient owner;
    JsonResponseInfoType(JsonRequestClient owner) {
        this.owner = owner;
    }
}
