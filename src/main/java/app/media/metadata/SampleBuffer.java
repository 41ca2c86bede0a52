/*
 * DecoderInputBuffer built with mode 1, adding a public offsetUs field.
 */
package app.media.metadata;

import androidx.media3.decoder.DecoderInputBuffer;

public final class SampleBuffer extends DecoderInputBuffer {
    public long offsetUs;

    public SampleBuffer() {
        super(1);
    }
}
