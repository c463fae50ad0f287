package security;

import android.content.Context;

import app.network.TlsSocketFactory;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hands out the TLS 1.2 socket factory that older devices use for the bank's host. The
 * application creates it once at start.
 */
public class SslFactoryProvider {

    private static SslFactoryProvider instance;

    private SSLSocketFactory socketFactory;

    public static void init(Context context) {
        instance = new SslFactoryProvider();
    }

    public static SslFactoryProvider getInstance() {
        return instance;
    }

    /**
     * Makes the socket factory ready before the first connection to the host.
     */
    public void configure(String host) throws GeneralSecurityException {
        getSocketFactory(host);
    }

    public SSLSocketFactory getSocketFactory(String host) throws GeneralSecurityException {
        if (socketFactory == null) {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            socketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
        }
        return socketFactory;
    }
}
