/*
 * Bridges the platform FingerprintManager authentication callback to the app's
 * FingerprintCallback. Errors, failures and help messages are passed straight through. A success
 * is rewrapped in app types, so the receiver never handles platform result classes.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {
    public final FingerprintCallback callback;

    public FingerprintCallbackAdapter(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override public final void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onError(errorCode, errString);
    }

    @Override public final void onAuthenticationFailed() {
        callback.onFailed();
    }

    /**
     * helpCode is dropped, so only the help text reaches the callback.
     */
    @Override public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        callback.onHelp(helpString);
    }

    /**
     * At most one kind of crypto object is carried. The cipher is checked first, then the
     * signature, then the MAC. A null crypto object, or one holding none of these, yields a
     * FingerprintResult wrapping null.
     */
    @Override public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        FingerprintCryptoObject fingerCryptoObject = null;

        if (cryptoObject != null) {
            // Figure out the type of crypto object that was returned.
            if (cryptoObject.getCipher() != null) {
                fingerCryptoObject = new FingerprintCryptoObject(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                fingerCryptoObject = new FingerprintCryptoObject(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                fingerCryptoObject = new FingerprintCryptoObject(cryptoObject.getMac());
            }
        }

        FingerprintResult fingerprintResult = new FingerprintResult(fingerCryptoObject);
        callback.onSucceeded(fingerprintResult);
    }
}
