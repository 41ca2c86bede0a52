/*
 * Holds an ASN.1 OCTET STRING whose value is its raw contents bytes. The nested encoder writes
 * those bytes unchanged with no extra octet. The decoder stores the bytes it receives under the
 * tag it was given, so a constructed value can later be split into parts by iterating it.
 */
package asn1.strings;

import java.io.IOException;
import java.util.Arrays;

import asn1codec.AsnDecoder;
import asn1codec.AsnEncoder;

import asn1io.AsnOutputStream;
import asn1io.ValueParser;
import asn1io.ValueSerializer;

import asn1types.AsnTag;
import asn1types.AsnValue;

public class OctetStringValue extends AbstractStringValue {
    public OctetStringValue(byte[] data) {
        super(AsnTag.OCTET_STRING, data);
    }

    @Override
    public final Object getValue() {
        byte[] contents = this.contents;
        // Returns a copy, so callers cannot change the stored contents.
        return Arrays.copyOf(contents, contents.length);
    }

    @Override
    public final String formatValue() {
        return Arrays.toString(this.contents);
    }

    public static class OctetStringEncoder extends ValueSerializer {
        public OctetStringEncoder(AsnEncoder encoder) {
            super(encoder);
        }

        @Override
        public final void encodeValue(AsnValue value, AsnOutputStream out) throws IOException {
            out.write(((OctetStringValue) value).contents);
        }

        @Override
        public final int encodedLength(AsnValue value) {
            // Unlike BIT STRING there is no leading count octet, so the encoded length is just the
            // contents length.
            return ((OctetStringValue) value).contents.length;
        }
    }

    public static class OctetStringDecoder extends ValueParser {
        public OctetStringDecoder(AsnDecoder decoder) {
            super(decoder);
        }

        @Override
        public final AsnValue decodeValue(AsnTag tag, byte[] data) {
            // Keeps the given tag, including a constructed encoding, which the base iterator uses
            // to decide whether to split into parts.
            return new OctetStringValue(tag, data);
        }
    }

    /**
     * Used by the decoder so the received tag is kept; the single-argument constructor always uses
     * the OCTET STRING tag.
     */
    public OctetStringValue(AsnTag tag, byte[] data) {
        super(tag, data);
    }
}
