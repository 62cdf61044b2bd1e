/*
 * Builds OkHttp clients with one of two TLS trust setups. The constructor builds and stores a
 * client that checks servers against the platform's default certificate store, and getClient
 * returns it. createPinnedClient instead trusts only the certificates read from the asset
 * srca.cer. For that client, trustManagerFrom parses the certificates, stores each in an empty key
 * store from createKeyStore, and derives the single X509 trust manager used by the client's socket
 * factory.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class OkHttpClientFactory {
    /**
     * Set once in the constructor; getClient returns this same instance on every call.
     */
    private OkHttpClient client;

    public OkHttpClient getClient() {
        return client;
    }

    public Context context;

    public OkHttpClientFactory(Context context) {
        this.context = context;
        client = createSystemTrustClient();
    }

    /**
     * Returns null after printing the IOException when the asset cannot be opened. Certificate or
     * TLS setup failures come out as RuntimeException. An asset holding no certificates throws
     * IllegalArgumentException unwrapped, since that is neither an IOException nor a
     * GeneralSecurityException.
     */
    public static OkHttpClient createPinnedClient(Context context) {
        OkHttpClient client = null;
        try {
            InputStream srca = context.getAssets().open("srca.cer");
            X509TrustManager trustManager;
            SSLSocketFactory sslSocketFactory;
            try {
                trustManager = trustManagerFrom(srca);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers means no client certificate is offered; a null SecureRandom
                // lets the provider choose its default.
                sslContext.init(null, new TrustManager[] { trustManager }, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return client;
    }

    /**
     * Any failure, checked or not, is rethrown wrapped in RuntimeException, so constructing
     * OkHttpClientFactory fails instead of leaving the client null.
     */
    public static OkHttpClient createSystemTrustClient() {
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder =  new OkHttpClient.Builder();
            // The first trust manager is cast to X509TrustManager; if it were another type, the
            // ClassCastException is caught and wrapped like other failures.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager trustManagerFrom(InputStream inputStream) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Reads every certificate in the stream, so one file can hold several concatenated
        // certificates.
        Collection<? extends Certificate> trustedCerts = certificateFactory.generateCertificates(inputStream);

        if (trustedCerts.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        char[] password = "password".toCharArray();
        KeyStore keyStore = createKeyStore(password);

        // Aliases are the positions as strings, so two certificates are stored as "0" and "1" and
        // none overwrites another.
        int index = 0;
        for (Certificate certificate : trustedCerts) {
            String certificateAlias = Integer.toString(index);
            keyStore.setCertificateEntry(certificateAlias, certificate);
            index++;
        }

        String algorithm = KeyManagerFactory.getDefaultAlgorithm();
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(algorithm);
        keyManagerFactory.init(keyStore, password);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Built from this key store alone, so the resulting trust manager accepts only chains that
        // lead to the loaded certificates.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Returns an empty key store.
     */
    private static KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream initializes an empty store; an IOException is treated as
            // impossible here and raised as AssertionError.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
