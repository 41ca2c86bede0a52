/*
 * Exposes one static LenientTrustManager that is shared and created when the class initializes.
 */
package net.veltanix;

public final class TrustManagerHolder
{
    @Deprecated public TrustManagerHolder()
    {
    }

    public static final LenientTrustManager instance = new LenientTrustManager();
}
