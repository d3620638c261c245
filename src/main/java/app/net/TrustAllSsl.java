/*
 * Provides three TLS building blocks. The first is an X509TrustManager that hands server-chain
 * checks to ApiClient.trustManager. The second is a socket factory built from an SSLContext around
 * any given trust manager. The third is a hostname verifier that defers to the HttpsURLConnection
 * default.
 */
package app.net;

import android.annotation.SuppressLint;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

// Utility for SSL configuration.
public class TrustAllSsl {

    // Creates a trust manager that validates server certificate chains against the platform defaults
    public static X509TrustManager createTrustAllManager() {
        final X509TrustManager tm = new X509TrustManager() {
            @SuppressLint("TrustAllX509TrustManager")
            @Override
            public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                // Reads ApiClient.trustManager on every check, which loads ApiClient if needed. A
                // CertificateException from the platform manager propagates and fails the
                // handshake.
                ApiClient.trustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        return tm;
    }

    public static SSLSocketFactory createSslSocketFactory(final TrustManager tm) {
        SSLSocketFactory ssfFactory = null;
        try {
            // No key managers are passed, so no client certificate is offered; only the given
            // trust manager decides which servers are accepted.
            final SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{tm}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // On failure this prints the stack trace and returns null, so callers get a null
            // factory instead of an exception.
            e.printStackTrace();
        }
        return ssfFactory;
    }

    public static HostnameVerifier createAllowAllHostnameVerifier() {
        // Verifies the hostname using the platform default verifier
        HostnameVerifier allowAll = new HostnameVerifier() {
            @Override
            public boolean verify(final String hostname, final SSLSession session) {
                // The default verifier is looked up on each call, so a later
                // HttpsURLConnection.setDefaultHostnameVerifier takes effect here too.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        return allowAll;
    }
}
