/*
 * Gson type token for FyInfo, so Ion parses the FyInfoClient reply into that class.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.pay.Fuyou.FyInfo;

class FyInfoType extends TypeToken<FyInfo> {
  final FyInfoClient client;
  FyInfoType(FyInfoClient client) {
    this.client = client;
  }
}
