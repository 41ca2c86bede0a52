/*
 * Base decoder that checks a SampleBuffer's backing array before handing it to a subclass's
 * decodeBuffer for the actual Metadata parsing.
 */
package app.media.metadata;

import util.Section;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

public abstract class MetadataDecoder {
    public final Metadata decode(SampleBuffer sampleBuffer) {
        ByteBuffer byteBuffer = sampleBuffer.data;
        // Null check on the sample data
        byteBuffer.getClass();
        Section.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        // A buffer with the Integer.MIN_VALUE flag bit set returns null, and decodeBuffer is never
        // called.
        if (sampleBuffer.getFlag(Integer.MIN_VALUE)) {
            return null;
        }
        return decodeBuffer(sampleBuffer, byteBuffer);
    }

    public abstract Metadata decodeBuffer(SampleBuffer sampleBuffer, ByteBuffer byteBuffer);
}
