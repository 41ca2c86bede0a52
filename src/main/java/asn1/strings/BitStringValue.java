/*
 * Holds an ASN.1 BIT STRING both as packed contents bytes and as an unpacked boolean array, most
 * significant bit of each byte first. Constructors either pack supplied bits or unpack contents
 * given an unused-bits count. The nested encoder and decoder convert to and from the wire form,
 * whose first octet counts the unused trailing bits in the last byte. The decoder accepts
 * primitive encodings and constructed ones, whose parts are joined.
 */
package asn1.strings;

import com.hierynomus.asn1.ASN1ParseException;
import com.hierynomus.asn1.types.ASN1Encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.BitSet;

import asn1ber.BerDecoder;

import asn1codec.AsnDecoder;
import asn1codec.AsnEncoder;

import asn1io.AsnInputStream;
import asn1io.AsnOutputStream;
import asn1io.ValueParser;
import asn1io.ValueSerializer;

import asn1types.AsnTag;
import asn1types.AsnValue;

public class BitStringValue extends AbstractStringValue {
    /**
     * The length is contents.length * 8 - unusedBits.
     */
    public final boolean[] bits;
    /**
     * Held in 0 to 7, and 0 when contents is empty; the tag constructor enforces this.
     */
    public final int unusedBits;

    public BitStringValue(boolean[] values) {
        super(AsnTag.BIT_STRING, packBits(values));
        this.bits = values;
        // Example: 10 bits give 10 % 8 = 2, then 8 - 2 = 6, then 6 % 8 = 6 unused bits in 2 bytes;
        // 16 bits give (8 - 0) % 8 = 0.
        this.unusedBits = (8 - (values.length % 8)) % 8;
    }

    public BitStringValue(BitSet bitSet) {
        // With 0 unused bits the bits array spans whole bytes; for example, a BitSet with bits 0
        // and 3 set packs into 1 byte and unpacks to 8 bits.
        this(AsnTag.BIT_STRING, packBits(bitSet), 0);
    }

    @Override
    public final Object getValue() {
        boolean[] values = this.bits;
        // Returns a copy, so callers cannot change the stored bits.
        return Arrays.copyOf(values, values.length);
    }

    @Override
    public final String formatValue() {
        return Arrays.toString(this.bits);
    }

    public static class BitStringEncoder extends ValueSerializer {
        public BitStringEncoder(AsnEncoder encoder) {
            super(encoder);
        }

        @Override
        public final void encodeValue(AsnValue value, AsnOutputStream out) throws IOException {
            BitStringValue bitStringValue = (BitStringValue) value;
            // The wire form is the unused-bits octet followed by contents, which is why
            // encodedLength adds 1: 2 content bytes encode as 3.
            out.write(bitStringValue.unusedBits);
            out.write(bitStringValue.contents);
        }

        @Override
        public final int encodedLength(AsnValue value) {
            return ((BitStringValue) value).contents.length + 1;
        }
    }

    public static class BitStringDecoder extends ValueParser {
        public BitStringDecoder(AsnDecoder decoder) {
            super(decoder);
        }

        @Override
        public final AsnValue decodeValue(AsnTag tag, byte[] data) {
            if (tag.encoding != ASN1Encoding.CONSTRUCTED) {
                // Even an empty bit string needs its leading count octet, so zero bytes cannot be
                // decoded.
                if (data.length == 0) {
                    throw new IllegalStateException("ASN.1 BIT STRING has no unused bits octet");
                }
                byte unusedBits = data[0];
                // Example: data 06 A0 40 gives 6 unused bits and 2 content bytes, so 16 - 6 = 10
                // bits.
                byte[] contents = Arrays.copyOfRange(data, 1, data.length);
                return new BitStringValue(tag, contents, unusedBits);
            }
            try {
                AsnInputStream stream = new AsnInputStream(decoder, data);
                BitStringValue result;
                try {
                    AsnDecoder streamDecoder = stream.decoder;
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte unusedBits = 0;
                    // Concatenate the parts; the unused bit count comes from the last part.
                    while (stream.available() > 0) {
                        AsnTag partTag = ((BerDecoder) streamDecoder).readTag(stream);
                        // Each part must carry the same tag number as the outer value, or decoding
                        // stops.
                        boolean z = partTag.number == tag.number;
                        Object[] args = {partTag};
                        if (!z) {
                            throw new IllegalStateException(String.format("Expected an ASN.1 BIT STRING as Constructed object, got: %s", args));
                        }
                        int length = ((BerDecoder) streamDecoder).readLength(stream);
                        byte[] part = ((BerDecoder) streamDecoder).readValue(length, stream);
                        if (part.length == 0) {
                            throw new IOException("ASN.1 BIT STRING part has no unused bits octet");
                        }
                        // The first octet of every part is its own unused-bits count and is left
                        // out of the joined contents.
                        buffer.write(part, 1, part.length - 1);
                        // Only the last part's count is kept, because unused bits may only fall at
                        // the very end of the whole string.
                        if (stream.available() <= 0) {
                            unusedBits = part[0];
                        }
                    }
                    result = new BitStringValue(tag, buffer.toByteArray(), unusedBits);
                } catch (Throwable th) {
                    try {
                        stream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                stream.close();
                return result;
            } catch (IOException e) {
                // Only IOExceptions are wrapped here; the IllegalStateException for a wrong part
                // tag passes through unchanged.
                throw new ASN1ParseException(e, "Unable to parse Constructed ASN.1 BIT STRING");
            }
        }
    }

    public BitStringValue(AsnTag tag, byte[] data, int i) {
        super(tag, data);
        this.unusedBits = i;
        byte[] contents = this.contents;
        // Rejects counts outside 0 to 7 and a non-zero count on empty contents, where no bits
        // exist to be unused.
        if (i < 0 || i > 7 || (contents.length == 0 && i != 0)) {
            throw new IllegalArgumentException(String.format("Invalid number of unused bits in ASN.1 BIT STRING: %d", i));
        }
        int length = (contents.length * 8) - i;
        boolean[] values = new boolean[length];
        for (int i2 = 0; i2 < length; i2++) {
            // Bit i2 lives in byte i2 / 8 under mask 1 << (7 - i2 % 8); for example, i2 = 9 reads
            // byte 1 with mask 0x40.
            values[i2] = ((contents[i2 / 8] & (1 << (7 - (i2 % 8)))) == 0 ? 0 : 1) != 0;
        }
        this.bits = values;
    }

    public BitStringValue(byte[] data, int i) {
        this(AsnTag.BIT_STRING, data, i);
    }

    // Packs the bits most significant first.
    private static byte[] packBits(BitSet bitSet) {
        // The size is bitSet.length() / 8 + 1; for example, a highest set bit at index 3 gives
        // length 4 and 1 byte.
        byte[] packed = new byte[(bitSet.length() / 8) + 1];
        for (int i = 0; i < packed.length; i++) {
            packed[i] = 0;
            for (int i2 = 0; i2 < 8; i2++) {
                // Adding distinct single-bit values equals OR-ing them, and the byte cast keeps
                // the low 8 bits, so the byte's sign does not matter.
                packed[i] = (byte) (((bitSet.get((i * 8) + i2) ? 1 : 0) << (7 - i2)) + packed[i]);
            }
        }
        return packed;
    }

    // Packs the bits most significant first.
    private static byte[] packBits(boolean[] values) {
        // Rounds up to whole bytes: 10 values give 1 + 1 = 2 bytes.
        byte[] packed = new byte[(values.length / 8) + (values.length % 8 > 0 ? 1 : 0)];
        for (int i = 0; i < packed.length; i++) {
            packed[i] = 0;
            for (int i2 = 0; i2 < 8; i2++) {
                int i4 = (i * 8) + i2;
                // Positions past the end of values pad the last byte with zeros.
                boolean z2 = i4 < values.length && values[i4];
                packed[i] = (byte) (((z2 ? 1 : 0) << (7 - i2)) + packed[i]);
            }
        }
        return packed;
    }
}
