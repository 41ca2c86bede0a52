/*
 * Lets code that asks for a plain ServerSocketFactory receive TLS server sockets from an
 * SSLContext, so that connections they accept run the handshake in the client role. Each overload
 * fetches the context's server socket factory again and passes its arguments through unchanged.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * A {@link ServerSocketFactory} backed by an {@link SSLContext}. Every server
 * socket it creates is switched to client mode before it is returned.
 */
public class SslServerSocketFactory extends ServerSocketFactory {
    public final SSLContext sslContext;

    public SslServerSocketFactory(SSLContext context) {
        this.sslContext = context;
    }

    @Override
    public final ServerSocket createServerSocket() throws IOException {
        // The cast holds because an SSLContext's server socket factory makes SSLServerSocket
        // instances; this overload returns an unbound socket for the caller to bind.
        ServerSocket out = sslContext.getServerSocketFactory().createServerSocket();
        ((SSLServerSocket)out).setUseClientMode(true);
        return out;
    }

    @Override
    public final ServerSocket createServerSocket(int port) throws IOException {
        // Port 0 lets the system pick a free port.
        ServerSocket out = sslContext.getServerSocketFactory().createServerSocket(port);
        ((SSLServerSocket)out).setUseClientMode(true);
        return out;
    }

    @Override
    public final ServerSocket createServerSocket(int port, int backlog) throws IOException {
        // A backlog of 0 or less falls back to the implementation's default queue length.
        ServerSocket out = sslContext.getServerSocketFactory().createServerSocket(port, backlog);
        ((SSLServerSocket)out).setUseClientMode(true);
        return out;
    }

    @Override
    public final ServerSocket createServerSocket(int port, int backlog, InetAddress address)
    throws IOException {
        // A null address binds the socket on all local addresses.
        ServerSocket out = sslContext.getServerSocketFactory().createServerSocket(port, backlog, address);
        ((SSLServerSocket)out).setUseClientMode(true);
        return out;
    }
}
