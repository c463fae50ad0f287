/*
 * Wraps another SSLSocketFactory and enables only the protocols in TLS_PROTOCOLS on each socket it
 * creates. Cipher suite queries go straight to the wrapped factory. RetrofitProvider.enableTls
 * installs it so that connections on older devices use TLSv1.2.
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class enables TLS version 1.2 forcefully.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {
            "TLSv1.2"
    };

    /**
     * Creates every socket; this class only changes the enabled protocols of what it returns.
     */
    final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Wraps an existing socket s instead of opening a new connection; the result still gets
        // the protocol restriction.
        return enableTlsOnSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsOnSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsOnSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTlsOnSocket(Socket socket) {
        // Sockets that are not SSLSockets pass through unchanged. setEnabledProtocols throws
        // IllegalArgumentException if the platform does not support TLSv1.2.
        if(socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
