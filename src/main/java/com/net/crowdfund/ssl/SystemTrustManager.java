/*
 * Checks certificate chains by handing them to the platform's default X.509 trust manager, which
 * is looked up once when TlsSocketFactory builds this object. If the lookup finds none or fails,
 * the instance stays usable but rejects every chain with a CertificateException and reports no
 * accepted issuers.
 */
package com.net.crowdfund.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager
{

	final TlsSocketFactory owner;

	private final X509TrustManager systemTrustManager;

	SystemTrustManager(TlsSocketFactory owner)
	{
		this.owner = owner;
		this.systemTrustManager = findSystemTrustManager();
	}

	// The platform's default X.509 trust manager, or null if none is available
	private static X509TrustManager findSystemTrustManager()
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust store. The first
			// X509TrustManager the factory offers is the one used.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
				{
					return (X509TrustManager) manager;
				}
			}
		}
		catch (GeneralSecurityException e)
		{
			// A failed lookup is only logged and falls through to null, which the check methods
			// below turn into a rejection.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		if (systemTrustManager == null)
		{
			throw new CertificateException("No trust manager available");
		}
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		if (systemTrustManager == null)
		{
			throw new CertificateException("No trust manager available");
		}
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		// Returns an empty array rather than null when no platform manager was found.
		return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
	}
}
