/*
 * Bridges the JCA key factory API and the BouncyCastle SNOVA key classes. Encoded
 * SubjectPublicKeyInfo and PrivateKeyInfo structures become BCSnovaPublicKey and BCSnovaPrivateKey
 * objects, and those keys are turned back into X.509 or PKCS#8 encoded specs. The static block
 * fills one shared set of SNOVA OIDs, which the no-arg constructor hands to the base class. Only
 * the two BC SNOVA key classes are accepted by translation and spec export, and every other key
 * type raises an exception.
 */
package crypto.keyfactory;

import Dg.KeyFactoryParams;

import Eg.SnovaOids;

import Og.PrivateKeyInfo;

import Vg.SubjectPublicKeyInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import org.bouncycastle.pqc.jcajce.provider.snova.BCSnovaPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.snova.BCSnovaPublicKey;

public class SnovaKeyFactorySpi
    extends ii.KeyFactoryBase
{
    /**
     * This set is public, mutable and shared by every instance built with the no-arg constructor,
     * and it is filled once when the class loads.
     */
    public static final HashSet algorithms = new HashSet();


    static {
        algorithms.add(SnovaOids.snovaKeyOid1);
        algorithms.add(SnovaOids.snovaKeyOid2);
        algorithms.add(SnovaOids.snovaKeyOid3);
        algorithms.add(SnovaOids.snovaKeyOid4);
        algorithms.add(SnovaOids.snovaKeyOid5);
        algorithms.add(SnovaOids.snovaKeyOid6);
        algorithms.add(SnovaOids.snovaKeyOid7);
        algorithms.add(SnovaOids.snovaKeyOid8);
        algorithms.add(SnovaOids.snovaKeyOid9);
        algorithms.add(SnovaOids.snovaKeyOid10);
        algorithms.add(SnovaOids.snovaKeyOid11);
        algorithms.add(SnovaOids.snovaKeyOid12);
        algorithms.add(SnovaOids.snovaKeyOid13);
        algorithms.add(SnovaOids.snovaKeyOid14);
        algorithms.add(SnovaOids.snovaKeyOid15);
        algorithms.add(SnovaOids.snovaKeyOid16);
        algorithms.add(SnovaOids.snovaKeyOid17);
        algorithms.add(SnovaOids.snovaKeyOid18);
        algorithms.add(SnovaOids.snovaKeyOid19);
        algorithms.add(SnovaOids.snovaKeyOid20);
        algorithms.add(SnovaOids.snovaKeyOid21);
        algorithms.add(SnovaOids.snovaKeyOid22);
        algorithms.add(SnovaOids.snovaKeyOid23);
        algorithms.add(SnovaOids.snovaKeyOid24);
        algorithms.add(SnovaOids.snovaKeyOid25);
        algorithms.add(SnovaOids.snovaKeyOid26);
        algorithms.add(SnovaOids.snovaKeyOid27);
        algorithms.add(SnovaOids.snovaKeyOid28);
        algorithms.add(SnovaOids.snovaKeyOid29);
        algorithms.add(SnovaOids.snovaKeyOid30);
        algorithms.add(SnovaOids.snovaKeyOid31);
        algorithms.add(SnovaOids.snovaKeyOid32);
        algorithms.add(SnovaOids.snovaKeyOid33);
        algorithms.add(SnovaOids.snovaKeyOid34);
        algorithms.add(SnovaOids.snovaKeyOid35);
        algorithms.add(SnovaOids.snovaKeyOid36);
        algorithms.add(SnovaOids.snovaKeyOid37);
        algorithms.add(SnovaOids.snovaKeyOid38);
        algorithms.add(SnovaOids.snovaKeyOid39);
        algorithms.add(SnovaOids.snovaKeyOid40);
        algorithms.add(SnovaOids.snovaKeyOid41);
        algorithms.add(SnovaOids.snovaKeyOid42);
        algorithms.add(SnovaOids.snovaKeyOid43);
        algorithms.add(SnovaOids.snovaKeyOid44);
    }

    /**
     * The set must be fully populated before it is passed on, and the static block ensures this
     * because it runs before any constructor.
     */
    public SnovaKeyFactorySpi()
    {
        super(algorithms);
    }

    /**
     * Only the given params go to the base class, so the shared OID set is not passed on this
     * path.
     */
    public SnovaKeyFactorySpi(KeyFactoryParams params)
    {
        super(params);
    }

    @Override
    public final PublicKey generatePublic(SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        // Parsing is left to the key's constructor, and any IOException it raises propagates to
        // the caller.
        return new BCSnovaPublicKey(keyInfo);
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
        throws IOException
    {
        return new BCSnovaPrivateKey(keyInfo);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
        throws InvalidKeySpecException
    {

        // The match uses isAssignableFrom, so asking for PKCS8EncodedKeySpec or a subclass of it
        // succeeds, but the result is always a plain PKCS8EncodedKeySpec. The public branch below
        // works the same way with X509EncodedKeySpec.
        if (key instanceof BCSnovaPrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());   // DER encoded PrivateKeyInfo
            }
        }
        else if (key instanceof BCSnovaPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());    // DER encoded SubjectPublicKeyInfo
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        // This is reached only for a SNOVA key whose requested spec class did not match its kind,
        // for example a public key asked for as PKCS8EncodedKeySpec.
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key)
        throws InvalidKeyException
    {
        // No conversion happens here: a key already of a BC SNOVA type is returned as the same
        // instance, and any other Key implementation is rejected.
        if (key instanceof BCSnovaPrivateKey)
        {
            return (BCSnovaPrivateKey)key;
        }
        else if (key instanceof BCSnovaPublicKey)
        {
            return (BCSnovaPublicKey)key;
        }


        throw new InvalidKeyException("Unsupported key type");
    }
}
