/*
 * Gson type token that makes Ion parse the upload reply into ResponseInfo.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;

class ImageUploadType extends TypeToken<ResponseInfo> {
  final ImageUploadClient client;
  ImageUploadType(ImageUploadClient client) {
    this.client = client;
  }
}
