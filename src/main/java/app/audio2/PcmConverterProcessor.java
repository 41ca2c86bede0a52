package app.audio2;

import util.AndroidCompat;

import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;

/**
 * Converts the supported PCM input encodings to 16-bit PCM (encoding 2).
 */
public final class PcmConverterProcessor extends BaseAudioProcessor2 {

    /**
     * Six encodings are accepted. 16-bit input (2) returns AudioFormat2.NOT_SET. All others map to
     * 16-bit at the same rate and channel count.
     */
    @Override
    public final AudioFormat2 onConfigure(AudioFormat2 inputAudioFormat) throws UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        switch (encoding) {
            case 3:                         // (fall through)
            case 2:                         // (fall through)
            case 268435456:                 // (fall through)
            case 536870912:                 // (fall through)
            case 805306368:                 // (fall through)
            case 4: break;
            default: throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        return (encoding != 2) ? new AudioFormat2(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2)
                : AudioFormat2.NOT_SET;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position(), limit = inputBuffer.limit(), size = limit - position;
        int pos;
        switch (inputAudioFormat.encoding) {
            // Output size depends on input sample width: one byte becomes two, two stay two, and
            // three or four become two. For example, 9 bytes of three-byte samples give 9 / 3 * 2
            // = 6. Input must hold whole samples.
            case 3:         pos = size * 2; break;
            case 4:         pos = size / 2; break;
            case 268435456: pos = size; break;
            case 536870912: pos = size / 3 * 2; break;
            case 805306368: pos = size / 2; break;
            default: throw new IllegalStateException();
        }
        ByteBuffer outputBuffer = replaceOutputBuffer(pos);
        switch (inputAudioFormat.encoding) {
            case 3:
                // One unsigned byte per sample, re-centred around zero.
                for (int i = position; i < limit; i++) {
                    // The low byte is written first. For example, input 0xFF gives high byte 127,
                    // which is 32512.
                    outputBuffer.put((byte) 0);
                    outputBuffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            case 4:
                for (int i = position; i < limit; i += 4) {
                    // This conversion process multiplies the floating-point sample value by 32767.
                    // The result is that the floating-point sample value is converted to an integer sample value.
                    short sample = (short) (AndroidCompat.constrainValue(
                                    inputBuffer.getFloat(i), -1.0f, 1.0f) * Short.MAX_VALUE ) ;
                    // The low byte is written first, as in the other cases.
                    outputBuffer.put((byte) (sample & 0xFF));
                    outputBuffer.put((byte) ((sample >> 8) & 0xFF));
                }
                break;
            case 268435456:
                // Two bytes per sample with their order swapped.
                for (int i = position; i < limit; i += 2) {
                    outputBuffer.put(inputBuffer.get(i + 1));
                    outputBuffer.put(inputBuffer.get(i));
                }
                break;
            case 536870912:
                // Three bytes per sample; the two most significant are kept.
                for (int i = position; i < limit; i += 3) {
                    outputBuffer.put(inputBuffer.get(i + 1));
                    outputBuffer.put(inputBuffer.get(i + 2));
                }
                break;
            case 805306368:
                // Four bytes per sample; the two most significant are kept.
                for (int i = position; i < limit; i += 4) {
                    outputBuffer.put(inputBuffer.get(i + 2));
                    outputBuffer.put(inputBuffer.get(i + 3));
                }
                break;
            default: throw new IllegalStateException();
        }
        // All input is consumed, and the output is flipped for reading.
        inputBuffer.position(inputBuffer.limit());
        outputBuffer.flip();
    }

}
