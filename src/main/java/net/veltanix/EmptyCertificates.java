/*
 * Holds one shared zero-length certificate array that callers can return without allocating.
 */
package net.veltanix;

import java.security.cert.X509Certificate;

public abstract class EmptyCertificates
{
    public static final X509Certificate[] emptyCertificates = new X509Certificate[0];
}
