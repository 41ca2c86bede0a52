/*
 * Base class for ASN.1 string values that hold raw contents bytes. Iterating a primitive value
 * yields the value itself. Iterating a constructed value yields the parts got by decoding the
 * contents again as a SEQUENCE with a BER decoder.
 */
package asn1.strings;

import com.hierynomus.asn1.types.ASN1Encoding;

import java.util.Collections;
import java.util.Iterator;

import asn1ber.BerDecoder;

import asn1seq.AsnSequence;

import asn1types.AsnTag;
import asn1types.AsnValue;

public abstract class AbstractStringValue extends AsnValue implements Iterable {
    public final byte[] contents;

    public AbstractStringValue(AsnTag tag, byte[] data) {
        super(tag);
        this.contents = data;
    }

    @Override
    public final Iterator iterator() {
        // The contents are parsed again on each call to iterator; nothing is cached.
        AsnTag tag = this.tag;
        // A constructed string is iterated part by part.
        return tag.encoding == ASN1Encoding.CONSTRUCTED ? ((AsnSequence) new AsnSequence.Parser(new BerDecoder()).decodeValue(AsnTag.SEQUENCE, this.contents)).iterator() : Collections.singletonList(this).iterator();
    }
}
