/*
 * A single-method callback that receives an FtpSettings object, usable as a lambda target.
 */
package app.net.tls;

public interface SocketCallback {
    void accept(FtpSettings settings);
}
