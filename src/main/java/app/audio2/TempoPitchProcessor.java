/*
 * Changes the tempo and pitch of interleaved 16-bit PCM, and can move it to another output sample
 * rate, by feeding frames into a ToneStretcher and draining what it produces. configure records a
 * pending format, and flush makes the pending formats current and builds or resets the stretcher.
 * queueInput then pushes samples, queueEndOfStream pads the input with silence and trims the final
 * output, and getOutput hands back each batch once. flush swaps in pending state only while
 * isActive returns true.
 */
package app.audio2;

import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

/**
 * TempoPitchProcessor
 *
 * Changes the speed and pitch of 16-bit PCM audio using a {@link ToneStretcher},
 * optionally resampling it to a different output sample rate.
 */

public class TempoPitchProcessor implements AudioProcessor2 {
    public float speed, pitch;
    /**
     * The pending formats come from configure and become the current pair only in an active flush.
     */
    public AudioFormat2 pendingInputAudioFormat, pendingOutputAudioFormat, inputAudioFormat, outputAudioFormat;
    public ToneStretcher stretcher;
    public ShortBuffer shortBuffer;
    /**
     * buffer is reused across getOutput calls; outputBuffer holds the batch not yet handed out.
     */
    public ByteBuffer buffer, outputBuffer;
    /**
     * -1 means the output keeps the input sample rate.
     */
    public int pendingOutputSampleRate;
    public boolean pendingStretcherRecreation, inputEnded;
    /**
     * Byte totals for the current stream; flush and reset set them to zero.
     */
    public long inputBytes, outputBytes;

    /**
     * Creates a new tempo and pitch processor.
     */
    public TempoPitchProcessor() {
        speed = 1;
        pitch = 1;
        pendingInputAudioFormat = AudioFormat2.NOT_SET;
        pendingOutputAudioFormat = AudioFormat2.NOT_SET;
        inputAudioFormat = AudioFormat2.NOT_SET;
        outputAudioFormat = AudioFormat2.NOT_SET;
        buffer = AudioProcessor2.EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = buffer;
        pendingOutputSampleRate = -1;
    }

    /**
     * Resets the processor to its unconfigured state, which is equivalent to its state
     * immediately after construction.
     */
    @Override
    public final void reset() {
        speed = 1;
        pitch = 1;
        pendingInputAudioFormat = AudioFormat2.NOT_SET;
        pendingOutputAudioFormat = AudioFormat2.NOT_SET;
        inputAudioFormat = AudioFormat2.NOT_SET;
        outputAudioFormat = AudioFormat2.NOT_SET;
        buffer = AudioProcessor2.EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = buffer;
        pendingOutputSampleRate = -1;
        pendingStretcherRecreation = false;
        stretcher = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public final AudioFormat2 configure(AudioFormat2 inputAudioFormat) throws UnhandledAudioFormatException {
        // Only 16-bit PCM (encoding 2) is accepted.
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        } else {
            // For a 44100 Hz input, a pending rate of -1 gives 44100 Hz output, and a pending rate
            // of 48000 gives 48000 Hz.
            int sampleRate = pendingOutputSampleRate == -1 ? inputAudioFormat.sampleRate : pendingOutputSampleRate;
            pendingInputAudioFormat = inputAudioFormat;
            pendingOutputAudioFormat = new AudioFormat2(sampleRate, inputAudioFormat.channelCount, 2);
            // The stretcher is not built here; the next active flush builds it from the pending
            // formats.
            pendingStretcherRecreation = true;
            return pendingOutputAudioFormat;
        }
    }

    @Override
    public final boolean isActive() {
        // A sample rate of -1 counts as unconfigured. Differences under 0.0001 are ignored, so a
        // speed of 1.00005 counts as 1.
        return pendingOutputAudioFormat.sampleRate != -1
                && (Math.abs(speed - 1.0F) >= 0.0001F
                || Math.abs(pitch - 1.0F) >= 0.0001F
                || pendingOutputAudioFormat.sampleRate != pendingInputAudioFormat.sampleRate);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        // Returns before the null check, so an empty buffer is accepted even when no stretcher
        // exists yet.
        if (!inputBuffer.hasRemaining()) return;
        ToneStretcher stretcher = this.stretcher;
        // Input sent before an active flush has built a stretcher throws NullPointerException.
        Objects.requireNonNull(stretcher);
        ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        int remaining = inputBuffer.remaining();
        inputBytes += remaining;
        int channelCount = stretcher.channelCount;
        // Shorts divided by channels gives frames; for example, 4096 stereo bytes are 2048 shorts,
        // which is 1024 frames.
        int framesToWrite = shortBuffer.remaining() / channelCount;
        stretcher.inputBuffer = stretcher.ensureSpaceForAdditionalFrames(stretcher.inputBuffer, stretcher.inputFrameCount, framesToWrite);
        // The length works out to framesToWrite * channelCount shorts, appended after the frames
        // already held.
        shortBuffer.get(stretcher.inputBuffer, stretcher.inputFrameCount * channelCount, framesToWrite * channelCount * 2 / 2);
        stretcher.inputFrameCount += framesToWrite;
        stretcher.processStreamInput();
        // The short view keeps its own position, so the byte buffer is advanced by hand to mark
        // all input as consumed.
        inputBuffer.position(inputBuffer.position() + remaining);
    }

    @Override
    public final void queueEndOfStream() {
        ToneStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int totalInputFrameCount = stretcher.inputFrameCount;
            float rateChange = stretcher.speed;
            float pitchChange = stretcher.pitch;
            // The expected final output, rounded: with 1000 input frames, speed 2, pitch 1, rate
            // 1, and no pitch or output frames pending, (1000 / 2 + 0) / 1 + 0.5 = 500.5, which
            // gives 500.
            int totalOutputFrameCount = stretcher.outputFrameCount + (int) ((((totalInputFrameCount / (rateChange / pitchChange)) + stretcher.pitchFrameCount) / (pitchChange * stretcher.rate)) + 0.5f);
            short[] outputBuffer = stretcher.inputBuffer;
            // Two times maxRequiredFrameCount frames of silence, enough to push the held frames
            // through.
            int extraLength = stretcher.maxRequiredFrameCount * 2;
            int middle = stretcher.channelCount;
            stretcher.inputBuffer = stretcher.ensureSpaceForAdditionalFrames(outputBuffer, totalInputFrameCount, extraLength + totalInputFrameCount);
            // Pad the input with silence so the remaining frames are flushed out.
            for (int i = 0; i < extraLength * middle; i++) {
                stretcher.inputBuffer[(middle * totalInputFrameCount) + i] = 0;
            }
            stretcher.inputFrameCount = stretcher.inputFrameCount + extraLength;
            stretcher.processStreamInput();
            // Caps the output produced from the padding at the expected total.
            if (stretcher.outputFrameCount > totalOutputFrameCount) {
                stretcher.outputFrameCount = totalOutputFrameCount;
            }
            // Clears the input-side counts so the padding is not processed again.
            stretcher.inputFrameCount = 0;
            stretcher.remainingInputToCopyFrameCount = 0;
            stretcher.pitchFrameCount = 0;
        }
        inputEnded = true;
    }

    @Override
    public final ByteBuffer getOutput() {
        ToneStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            // Frames times channels times 2 bytes; for example, 300 stereo frames give 1200 bytes.
            int outputSize = stretcher.outputFrameCount * stretcher.channelCount * 2;
            if (outputSize > 0) {
                // The buffer only grows; otherwise clear rewinds both views for reuse.
                if (buffer.capacity() < outputSize) {
                    buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    shortBuffer = buffer.asShortBuffer();
                } else {
                    buffer.clear();
                    shortBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortBuffer;
                // Because the capacity is at least outputSize, this equals outputFrameCount, so
                // every pending frame is drained.
                int framesRead = Math.min(shortBuffer.remaining() / stretcher.channelCount, stretcher.outputFrameCount);
                int positionAfterRead = framesRead * stretcher.channelCount;
                shortBuffer.put(stretcher.outputBuffer, 0, positionAfterRead);
                stretcher.outputFrameCount = stretcher.outputFrameCount - framesRead;
                short[] tmp = stretcher.outputBuffer;
                // Moves any leftover frames to the front of the stretcher's output array.
                System.arraycopy(tmp, positionAfterRead, tmp, 0, stretcher.outputFrameCount * stretcher.channelCount);
                outputBytes += outputSize;
                // The short view's writes do not move the byte buffer's position, so only the
                // limit needs setting.
                buffer.limit(outputSize);
                this.outputBuffer = buffer;
            }
        }
        ByteBuffer outputBuffer = this.outputBuffer;
        // Each batch is returned once; the next call gets an empty buffer unless new output
        // exists.
        this.outputBuffer = AudioProcessor2.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final boolean isEnded() {
        // Ended only after end of stream has been queued and no output frames remain.
        return inputEnded && (stretcher == null || stretcher.outputFrameCount * stretcher.channelCount * 2 == 0);
    }

    @Override
    public final void flush() {
        // An inactive flush leaves the pending formats and the stretcher untouched, but still
        // clears the counters below.
        if (isActive()) {
            inputAudioFormat = pendingInputAudioFormat;
            outputAudioFormat = pendingOutputAudioFormat;
            // Only reset sets this flag back to false, so every active flush after configure
            // builds a new stretcher.
            if (pendingStretcherRecreation) {
                stretcher = new ToneStretcher(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, speed, pitch, outputAudioFormat.sampleRate);
            } else if (stretcher != null) {
                // Keeps the same stretcher and its settings, and zeroes only its positions and
                // counts.
                stretcher.inputFrameCount = 0;
                stretcher.outputFrameCount = 0;
                stretcher.pitchFrameCount = 0;
                stretcher.oldRatePosition = 0;
                stretcher.newRatePosition = 0;
                stretcher.remainingInputToCopyFrameCount = 0;
                stretcher.prevPeriod = 0;
                stretcher.prevMinDiff = 0;
                stretcher.minDiff = 0;
                stretcher.maxDiff = 0;
            }
        }
        outputBuffer = AudioProcessor2.EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }
}
