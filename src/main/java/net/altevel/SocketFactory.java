/*
 * Lets callers choose how UDP sockets are created.
 */
package net.altevel;

import java.net.DatagramSocket;
import java.net.SocketException;

public interface SocketFactory {

    DatagramSocket createSocket() throws SocketException;

}
