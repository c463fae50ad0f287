/*
 * Builds an OkHttpClient with fixed timeouts, a timing interceptor, a client-info network
 * interceptor, a session cookie jar and the certificate hostname verifier. Trust always comes from
 * the platform's default trust manager. On API 24 and above the socket factory is a plain TLS
 * context built on that manager; below API 24 it is the one SslFactoryProvider gives for the
 * configured host. The result is stored in a static field and returned, and any setup failure is
 * rethrown as an AssertionError.
 */
package app.network;

import android.content.Context;
import android.os.Build;

import app.config.AppConfig;
import app.net.interceptor.ClientInfoInterceptor;
import app.net.interceptor.TimingInterceptor;
import app.session.SessionCookieJar;

import security.SslFactoryProvider;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Creates the app's OkHttpClient.
 */
public class HttpClientFactory {
    /**
     * Overwritten by each createClient call.
     */
    private static OkHttpClient client;

    public static OkHttpClient createClient(final Context context) {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);

            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory overload takes a single X509TrustManager, so anything
            // other than exactly one such manager aborts setup.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" +
                        Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            SSLSocketFactory mSSLSocketFactory = SslFactoryProvider.getInstance().getSocketFactory(AppConfig.getServerHost());

            // N is API level 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HttpClientFactory.client = new OkHttpClient.Builder()
                        .readTimeout(50, TimeUnit.SECONDS)
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .addInterceptor(new TimingInterceptor())
                        .addNetworkInterceptor(new ClientInfoInterceptor())
                        .cookieJar(new SessionCookieJar())
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .hostnameVerifier(new CertificateHostnameVerifier())
                        .build();
            } else {
                HttpClientFactory.client = new OkHttpClient.Builder()
                        .readTimeout(50, TimeUnit.SECONDS)
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .addInterceptor(new TimingInterceptor())
                        .addNetworkInterceptor(new ClientInfoInterceptor())
                        .cookieJar(new SessionCookieJar())
                        .sslSocketFactory(mSSLSocketFactory, trustManager)
                        .hostnameVerifier(new CertificateHostnameVerifier())
                        .build();
            }
            return client;
        } catch (Exception e) {
            // Wraps every setup exception, checked or not, so callers receive an Error rather than
            // an Exception.
            throw new AssertionError(e);
        }
    }
}
