/*
 * Builds a TLS SSLContext from the platform's default trust managers, installs it as the
 * process-wide HttpsURLConnection default, and sets it on the SSL middleware of the shared default
 * Ion, which it returns. Every call repeats this and changes global state, so all users of either
 * get the same context.
 */
package com.net.crowdfund.http;

import android.content.Context;

import com.koushikdutta.ion.Ion;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpsIonFactory {
    public static Ion createIon(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        // platform default trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        TrustManager[] trustManager = factory.getTrustManagers();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManager, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

        Ion ion = Ion.getDefault(context);

        ion.getHttpClient().getSSLSocketMiddleware().setSSLContext(sslContext);
        ion.getHttpClient().getSSLSocketMiddleware().setTrustManagers(trustManager);

        return ion;
    }
}
