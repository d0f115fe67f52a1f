/*
 * Subclasses Gson's TypeToken so that getType() yields ResponseInfo, and holds the ResponseClient
 * given to its constructor.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;

class ResponseInfoType extends TypeToken<ResponseInfo> {
  final ResponseClient client;
  ResponseInfoType(ResponseClient client) {
    this.client = client;
  }
}
