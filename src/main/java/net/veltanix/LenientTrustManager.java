package net.veltanix;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class LenientTrustManager implements X509TrustManager
{
    /**
     * Loaded once per instance. Construction throws IllegalStateException if the platform offers
     * no X509 trust manager.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * A null key store makes the factory use the platform's default store. The first
     * X509TrustManager it returns is used.
     */
    private static X509TrustManager loadPlatformTrustManager()
    {
        try
        {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (final TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }
    /**
     * Accepts any client certificate.
     *
     * @param certificates The certificates to check.
     * @param authType Authentication type.
     */
    public final void checkClientTrusted(X509Certificate[] certificates, String authType)
    {
    }

    /**
     * Checks that each server certificate is currently valid and that the
     * chain is trusted by the platform's default trust store.
     *
     * @param certificates The certificates to check.
     * @param authType Authentication type.
     */
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateExpiredException,
            CertificateNotYetValidException
    {
        // Every certificate's dates are checked before the chain. An expired or not-yet-valid
        // certificate therefore fails here first.
        for (final X509Certificate certificate : certificates)
        {
            certificate.checkValidity();
        }
        try
        {
            platformTrustManager.checkServerTrusted(certificates, authType);
        }
        catch (CertificateExpiredException e)
        {
            // Date failures reported by the platform pass through unchanged.
            throw e;
        }
        catch (CertificateNotYetValidException e)
        {
            throw e;
        }
        catch (CertificateException e)
        {
            // Any other rejection is rethrown as CertificateExpiredException with the original as
            // its cause. This fits the two exceptions the method declares.
            final CertificateExpiredException failure = new CertificateExpiredException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }

    /**
     * Returns an empty array of {@link X509Certificate}.
     *
     * @return An empty array of {@link X509Certificate}.
     */
    public final X509Certificate[] getAcceptedIssuers()
    {
        return EmptyCertificates.emptyCertificates;
    }
}
