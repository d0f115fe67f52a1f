/*
 * Gson type token so Ion parses the UserInfoClient reply into UserInfo.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;

class UserInfoType extends TypeToken<UserInfo> {
  final UserInfoClient client;
  UserInfoType(UserInfoClient client) {
    this.client = client;
  }
}
