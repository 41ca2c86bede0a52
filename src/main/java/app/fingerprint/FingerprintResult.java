/*
 * Immutable holder: its one field is set once in the constructor and is then read directly by
 * whoever receives the result.
 */
package app.fingerprint;

/**
 * What a successful fingerprint authentication hands to {@link FingerprintCallback#onSucceeded}:
 * the crypto object the authentication ran with, or null when it ran without one.
 */
public final class FingerprintResult {
    public final FingerprintCryptoObject cryptoObject;

    public FingerprintResult(FingerprintCryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }
}
