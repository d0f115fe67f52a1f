package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;

/**
 * Anonymous-style TypeToken subclass so Gson keeps the generic type ResponseInfo at runtime.
 */
class ResponseInfoType2 extends TypeToken<ResponseInfo> {
    final JsonRequestClient owner;
    ResponseInfoType2(JsonRequestClient owner) {
        this.owner = owner;
    }
}
