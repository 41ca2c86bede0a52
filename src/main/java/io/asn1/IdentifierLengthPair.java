/*
 * Immutable pair of a tag identifier and its content length.
 */
package io.asn1;

public class IdentifierLengthPair {

    public final int identifier ;
    public final long length ;

    public IdentifierLengthPair(int id,long ln) {
        identifier=id ;
        length=ln ;
    }
}
