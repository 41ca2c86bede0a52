/*
 * Holds exactly one of a Signature, Cipher or Mac, chosen by which constructor is used. The other
 * two fields are always null, so readers must test which field is non-null.
 */
package app.fingerprint;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class FingerprintCryptoObject {
    public final Signature signature;
    public final Cipher    cipher;
    public final Mac       mac;

    public FingerprintCryptoObject(Signature signature) {
        this.signature = signature;
        this.cipher = null;
        this.mac = null;
    }

    public FingerprintCryptoObject(Cipher cipher) {
        this.cipher = cipher;
        this.signature = null;
        this.mac = null;
    }

    public FingerprintCryptoObject(Mac mac) {
        this.mac = mac;
        this.cipher = null;
        this.signature = null;
    }
}
