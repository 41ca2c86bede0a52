/*
 * Receives fingerprint authentication outcomes. Each method does nothing by default, so subclasses
 * override only the outcomes they need.
 */
package app.fingerprint;

public abstract class FingerprintCallback {
    public void onHelp(CharSequence helpString) {}

    public void onError(int errorCode, CharSequence errString) {}

    public void onSucceeded(FingerprintResult result) {}

    public void onFailed() {}
}
