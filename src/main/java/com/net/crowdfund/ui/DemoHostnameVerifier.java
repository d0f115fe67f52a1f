/*
 * Hostname verifier for HttpsDemoActivity that hands every decision to the default
 * HttpsURLConnection verifier, so a host passes only when that verifier accepts the session.
 */
package com.net.crowdfund.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DemoHostnameVerifier implements HostnameVerifier {
  final HttpsDemoActivity activity;

  DemoHostnameVerifier(HttpsDemoActivity target) {
    this.activity = target;
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
