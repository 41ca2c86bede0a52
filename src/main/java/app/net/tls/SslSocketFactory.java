/*
 * Adapts an SSLContext to the plain SocketFactory type so callers that only accept a SocketFactory
 * get TLS sockets; no per-socket setup is added on top of the context's factory.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

/**
 * A {@link SocketFactory} that hands every call on to the socket factory of
 * the given {@link SSLContext}.
 */
public class SslSocketFactory extends SocketFactory {
    public final SSLContext sslContext;

    public SslSocketFactory(SSLContext context) {
        this.sslContext = context;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected socket that the caller must connect before use.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port,
    InetAddress localAddress, int localPort) throws IOException {
        // A local port of 0 lets the system choose the client port.
        return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        // The host name is resolved by the underlying factory, which can throw
        // UnknownHostException.
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(String host, int port,
    InetAddress localHost, int localPort) throws IOException {
        return sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
    }
}
