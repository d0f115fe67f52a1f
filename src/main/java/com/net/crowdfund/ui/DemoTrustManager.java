/*
 * X509 trust manager for HttpsDemoActivity that checks client and server certificate chains
 * against the platform's default trust manager, which is looked up again on every check. Any
 * rejection or lookup error reaches the caller as a CertificateException, which fails the TLS
 * handshake.
 */
package com.net.crowdfund.ui;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DemoTrustManager implements X509TrustManager {
  final HttpsDemoActivity activity;

  DemoTrustManager(HttpsDemoActivity target) {
    this.activity = target;
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return null;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    platformTrustManager().checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    platformTrustManager().checkServerTrusted(chain, authType);
  }

  // Looks up the system's default X509 trust manager
  private static X509TrustManager platformTrustManager() throws CertificateException {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory fall back to the system's default trust store.
      factory.init((KeyStore) null);
      // The first X509TrustManager the factory returns is used and the remaining managers are
      // ignored.
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Lookup errors are wrapped because the check methods may only throw CertificateException.
      throw new CertificateException(e);
    }
    throw new CertificateException("No default X509TrustManager");
  }
}
