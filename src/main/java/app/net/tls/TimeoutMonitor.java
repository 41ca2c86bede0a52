/*
 * Keeps an FTP control connection alive while it is otherwise idle. The constructor saves the
 * control socket's read timeout and replaces it with readTimeout. checkIdle is then called
 * repeatedly and sends NOOP once the idle interval has passed. A NOOP whose reply times out is
 * counted, and drainPending must run last to read those late replies and restore the saved
 * timeout.
 */
package app.net.tls;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.EventListener;

public final class TimeoutMonitor implements EventListener {
    public final FtpConnection connection;
    public int errorCount;
    public long lastActivityMillis = System.currentTimeMillis();
    public int noopCount;
    public final int originalTimeout;
    public int timeoutCount;
    public final long timeoutMillis;

    public TimeoutMonitor(FtpConnection connection, Duration idleTimeout, Duration readTimeout) throws SocketException {
        this.timeoutMillis = idleTimeout.toMillis();
        this.connection = connection;
        // Saved before the override on the next lines, so drainPending can put it back.
        this.originalTimeout = connection.socket.getSoTimeout();
        int millis = com.bumptech.glide.d_2.z(readTimeout);
        connection.socket.setSoTimeout(millis);
    }

    // Sends a NOOP on the control connection once the idle timeout has passed.
    public final void checkIdle(int count, long total) {
        long currentTimeMillis = System.currentTimeMillis();
        // The check is strictly greater than: with a 30000 ms interval, exactly 30000 ms since the
        // last activity sends nothing yet.
        if (currentTimeMillis - this.lastActivityMillis > this.timeoutMillis) {
            try {
                FtpConnection ftpConnection = this.connection;
                ftpConnection.sendLine("NOOP\r\n");
                ftpConnection.readReply(false);
                this.noopCount++;
            } catch (SocketTimeoutException unused) {
                // A timeout leaves the NOOP reply unread on the wire, so it is counted for
                // drainPending. Other IO errors go to errorCount and are never drained.
                this.timeoutCount++;
            } catch (IOException unused2) {
                this.errorCount++;
            }
            // Reset even after a failure, so the next NOOP waits another full interval.
            this.lastActivityMillis = currentTimeMillis;
        }
    }

    // Reads the replies still pending from timed-out NOOPs, then restores the original timeout.
    public final void drainPending() throws IOException {
        int timeout = this.originalTimeout;
        FtpConnection ftpConnection = this.connection;
        try {
            while (true) {
                int pending = this.timeoutCount;
                if (pending <= 0) {
                    return;
                }
                // Each successful read consumes one pending reply and lowers the count by one.
                ftpConnection.readReply(true);
                this.timeoutCount = pending - 1;
            }
        } catch (SocketTimeoutException ignored) {
        } finally {
            // Runs on return, on timeout and when an IOException escapes, so the original timeout
            // is always restored.
            ftpConnection.socket.setSoTimeout(timeout);
        }
    }
}
