/*
 * Shared constants holding two object identifiers, wrapped as KeyFactoryParams, that differ only
 * in their second-to-last arc.
 */
package crypto.oid;

import asn1.KeyFactoryParams;

public interface OidConstants
{
    public static final KeyFactoryParams firstOid = new KeyFactoryParams("0.4.0.127.0.15.1.1.13.0");

    public static final KeyFactoryParams secondOid = new KeyFactoryParams("0.4.0.127.0.15.1.1.14.0");

}
