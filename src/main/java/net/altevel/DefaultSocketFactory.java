/*
 * Supplies an unbound DatagramSocket on any free local port.
 */
package net.altevel;

import java.net.DatagramSocket;
import java.net.SocketException;

public class DefaultSocketFactory implements SocketFactory {


    @Override
    public DatagramSocket createSocket() throws SocketException {
        return new DatagramSocket();
    }
}
