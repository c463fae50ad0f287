/*
 * Builds the app's single Retrofit instance and hands out service proxies created from it. The
 * constructor stores itself as the static instance, picks an OkHttp client by API level, sets up
 * Gson with a result code adapter and a fixed date pattern, and points Retrofit at the configured
 * base URL. getInstance returns null until a RetrofitProvider has been constructed, and each later
 * construction replaces the stored instance. Below API 21, buildClient supplies a client with
 * certificate pins, a session cookie jar and five second timeouts, and enableTls forces TLS 1.2 on
 * it.
 */
package app.network;

import retrofit2.Retrofit;

import android.content.Context;
import android.os.Build;

import app.config.AppConfig;
import app.network.converter.GsonConverterFactory;
import app.net.interceptor.ClientInfoInterceptor;
import app.net.interceptor.TimingInterceptor;
import security.SslFactoryProvider;
import app.session.SessionCookieJar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class RetrofitProvider {

    /**
     * Assigned in the constructor, so it holds the most recently constructed provider.
     */
    private static RetrofitProvider instance;

    private final Retrofit retrofit;

    private final OkHttpClient client;

    private final Context context;

    public static RetrofitProvider getInstance() {
        return instance;
    }

    public RetrofitProvider(Context context) {
        this.context = context;
        instance = this;
        // Devices below API 21 get the client built here, newer ones the one from HttpClientFactory
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            client = buildClient();
        } else {
            client = HttpClientFactory.createClient(context);

        }

        // The trailing Z is a zone pattern, not a literal letter. A time that ends in the letter Z
        // does not match it, and Gson then reads the time as ISO 8601, that is as UTC.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ResultCodeAdapterFactory())
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSZ")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

    }

    /**
     * Each call asks Retrofit for a proxy of the interface, and that proxy uses the shared client
     * and Gson settings.
     */
    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public Context getContext() {
        return context;
    }

    /**
     * This method enables TLS 1.2 on devices below API 22
     *
     * @param builder builder to configure
     *
     * @return the same builder instance with TLS enabled
     */
    public static OkHttpClient.Builder enableTls(OkHttpClient.Builder builder) {
        // On API 22 and above, the builder is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // TLSv1.2 context with the default key and trust managers
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);

                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Exactly one X509TrustManager is required, because sslSocketFactory takes it
                // together with the socket factory.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager))
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));

                // Sockets from the TLS 1.2 context are wrapped, so each one has only TLSv1.2
                // enabled.
                builder.sslSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()), (X509TrustManager) trustManagers[0]);

                // The spec list holds the modern spec limited to TLS 1.2, then the compatible
                // spec, then CLEARTEXT, which lets the client make plain http requests as well.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(specs);
            } catch (Exception exc) {
                // Any setup failure is rethrown as an unchecked error, instead of returning a
                // builder that is only partly configured.
                throw new AssertionError(exc);
            }
        }
        return builder;
    }

    /**
     * This method builds a client with certificate pinning and timing interceptor
     *
     * @return okhttp client to use in retrofit
     */
    public OkHttpClient buildClient() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Same check as in enableTls: the platform must offer exactly one X509TrustManager.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager))
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslContext.getSocketFactory();

            // The SSL factory provider is set up for the same server host that the pins below
            // apply to.
            SslFactoryProvider.getInstance()
                    .configure(AppConfig.getServerHost());


            final String host = AppConfig.getServerHost();
            // getCertificatePins must return at least three pins, because indexes 0 to 2 are read.
            // A shorter array throws ArrayIndexOutOfBoundsException, which the catch below turns
            // into an AssertionError.
            final CertificatePinner pinner = new CertificatePinner.Builder()
                    .add(host, AppConfig.getCertificatePins()[0])
                    .add(host, AppConfig.getCertificatePins()[1])
                    .add(host, AppConfig.getCertificatePins()[2])
                    .build();

            // The builder passes through enableTls last. Since this method is called only below
            // API 21, the TLS 1.2 socket factory and connection specs are always applied on top of
            // these settings.
            return enableTls(new OkHttpClient.Builder()
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(new TimingInterceptor())
                    .addNetworkInterceptor(new ClientInfoInterceptor())
                    .cookieJar(new SessionCookieJar())
                    .certificatePinner(pinner).hostnameVerifier(new CertificateHostnameVerifier())
                    .writeTimeout(5,TimeUnit.SECONDS)
                    .readTimeout(5,TimeUnit.SECONDS))
                    .build();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so the constructor never finishes with a null
            // client.
            throw new AssertionError(e);
        }
    }
}
