/*
 * Holds shared state for UDP clients: a socket from a replaceable factory, a read timeout and an
 * open flag.
 */
package net.altevel;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.Charset;

public abstract class UdpClient {

    private static final SocketFactory DEFAULT_FACTORY = new DefaultSocketFactory();

    private Charset charset = Charset.defaultCharset();

    protected DatagramSocket socket = null;

    protected int timeout = 0;

    protected boolean open = false;

    protected SocketFactory socketFactory = DEFAULT_FACTORY;

    public boolean isOpen() {
        return this.open;
    }

    public void open() throws SocketException {
        this.socket = this.socketFactory.createSocket();
        // A timeout of zero means reads block indefinitely. The timeout is applied only here, so
        // it must be set before open.
        this.socket.setSoTimeout(this.timeout);
        this.open = true;
    }

}
