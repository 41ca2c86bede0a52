/*
 * Wraps an existing Socket and forwards the overridden methods to it, except the two stream
 * getters, which add zlib compression. The reader gets an inflating view of the delegate's input
 * stream, and the writer gets a deflating, sync-flushing view of its output stream. The wrapper's
 * own base Socket is never connected. The connection state, addresses and options that the
 * overridden methods report all come from the delegate.
 */
package app.net.tls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.util.Objects;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Built through the no-argument Socket constructor, so the superclass state is unused. Any Socket
 * method not overridden here reads that unconnected base state, not the delegate.
 */
public final class DelegatingSocket extends Socket {
    public final Socket delegate;

    public DelegatingSocket(Socket delegate) {
        // A null delegate fails at once with a NullPointerException whose message is "delegate".
        Objects.requireNonNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override // java.net.Socket
    public final void bind(SocketAddress socketAddress) throws IOException {
        this.delegate.bind(socketAddress);
    }

    @Override // java.net.Socket
    public final synchronized void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.net.Socket
    public final void connect(SocketAddress socketAddress) throws IOException {
        this.delegate.connect(socketAddress);
    }

    /**
     * The channel belongs to the delegate, so bytes moved through it skip the compression done by
     * the stream getters.
     */
    @Override // java.net.Socket
    public final SocketChannel getChannel() {
        return this.delegate.getChannel();
    }

    @Override // java.net.Socket
    public final InetAddress getInetAddress() {
        return this.delegate.getInetAddress();
    }

    @Override // java.net.Socket
    public final InputStream getInputStream() throws IOException {
        // Each call makes a new InflaterInputStream with its own Inflater state, so a caller
        // should take the stream once and keep it. The default Inflater expects zlib-wrapped data,
        // which matches what getOutputStream's default Deflater produces.
        return new InflaterInputStream(this.delegate.getInputStream());
    }

    @Override // java.net.Socket
    public final boolean getKeepAlive() throws SocketException {
        return this.delegate.getKeepAlive();
    }

    @Override // java.net.Socket
    public final InetAddress getLocalAddress() {
        return this.delegate.getLocalAddress();
    }

    @Override // java.net.Socket
    public final int getLocalPort() {
        return this.delegate.getLocalPort();
    }

    @Override // java.net.Socket
    public final SocketAddress getLocalSocketAddress() {
        return this.delegate.getLocalSocketAddress();
    }

    @Override // java.net.Socket
    public final boolean getOOBInline() throws SocketException {
        return this.delegate.getOOBInline();
    }

    @Override // java.net.Socket
    public final OutputStream getOutputStream() throws IOException {
        // A new DeflaterOutputStream is created on each call. With syncFlush set, flush() does
        // sync-flush the deflater, so written bytes are pushed out on flush() as well as on
        // finish() or close(). Closing it closes the delegate's stream too.
        return new DeflaterOutputStream(this.delegate.getOutputStream(), true);
    }

    @Override // java.net.Socket
    public final int getPort() {
        return this.delegate.getPort();
    }

    @Override // java.net.Socket
    public final synchronized int getReceiveBufferSize() throws SocketException {
        return this.delegate.getReceiveBufferSize();
    }

    @Override // java.net.Socket
    public final SocketAddress getRemoteSocketAddress() {
        return this.delegate.getRemoteSocketAddress();
    }

    @Override // java.net.Socket
    public final boolean getReuseAddress() throws SocketException {
        return this.delegate.getReuseAddress();
    }

    @Override // java.net.Socket
    public final synchronized int getSendBufferSize() throws SocketException {
        return this.delegate.getSendBufferSize();
    }

    @Override // java.net.Socket
    public final int getSoLinger() throws SocketException {
        return this.delegate.getSoLinger();
    }

    @Override // java.net.Socket
    public final synchronized int getSoTimeout() throws SocketException {
        return this.delegate.getSoTimeout();
    }

    @Override // java.net.Socket
    public final boolean getTcpNoDelay() throws SocketException {
        return this.delegate.getTcpNoDelay();
    }

    @Override // java.net.Socket
    public final int getTrafficClass() throws SocketException {
        return this.delegate.getTrafficClass();
    }

    /**
     * This and the other state queries report the delegate's state, because the wrapper itself is
     * never bound or connected.
     */
    @Override // java.net.Socket
    public final boolean isBound() {
        return this.delegate.isBound();
    }

    @Override // java.net.Socket
    public final boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override // java.net.Socket
    public final boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override // java.net.Socket
    public final boolean isInputShutdown() {
        return this.delegate.isInputShutdown();
    }

    @Override // java.net.Socket
    public final boolean isOutputShutdown() {
        return this.delegate.isOutputShutdown();
    }

    /**
     * The urgent byte goes straight to the delegate, uncompressed and outside the deflated stream.
     */
    @Override // java.net.Socket
    public final void sendUrgentData(int i) throws IOException {
        this.delegate.sendUrgentData(i);
    }

    @Override // java.net.Socket
    public final void setKeepAlive(boolean z) throws SocketException {
        this.delegate.setKeepAlive(z);
    }

    @Override // java.net.Socket
    public final void setOOBInline(boolean z) throws SocketException {
        this.delegate.setOOBInline(z);
    }

    @Override // java.net.Socket
    public final void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        this.delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    @Override // java.net.Socket
    public final synchronized void setReceiveBufferSize(int i) throws SocketException {
        this.delegate.setReceiveBufferSize(i);
    }

    @Override // java.net.Socket
    public final void setReuseAddress(boolean z) throws SocketException {
        this.delegate.setReuseAddress(z);
    }

    @Override // java.net.Socket
    public final synchronized void setSendBufferSize(int i) throws SocketException {
        this.delegate.setSendBufferSize(i);
    }

    @Override // java.net.Socket
    public final void setSoLinger(boolean z, int i) throws SocketException {
        this.delegate.setSoLinger(z, i);
    }

    /**
     * The timeout applies to blocking reads on the delegate's stream, and so also to reads through
     * the inflater that wraps it.
     */
    @Override // java.net.Socket
    public final synchronized void setSoTimeout(int i) throws SocketException {
        this.delegate.setSoTimeout(i);
    }

    @Override // java.net.Socket
    public final void setTcpNoDelay(boolean z) throws SocketException {
        this.delegate.setTcpNoDelay(z);
    }

    @Override // java.net.Socket
    public final void setTrafficClass(int i) throws SocketException {
        this.delegate.setTrafficClass(i);
    }

    /**
     * Half-closes the delegate directly, without finishing any DeflaterOutputStream handed out
     * earlier.
     */
    @Override // java.net.Socket
    public final void shutdownInput() throws IOException {
        this.delegate.shutdownInput();
    }

    @Override // java.net.Socket
    public final void shutdownOutput() throws IOException {
        this.delegate.shutdownOutput();
    }

    /**
     * Returns the delegate's text, so logs show the underlying socket and not the wrapper.
     */
    @Override // java.net.Socket
    public final String toString() {
        return this.delegate.toString();
    }

    /**
     * The timeout is in milliseconds, and 0 means wait without limit, as in Socket.connect.
     */
    @Override // java.net.Socket
    public final void connect(SocketAddress socketAddress, int i) throws IOException {
        this.delegate.connect(socketAddress, i);
    }
}
