/*
 * One object serves several callback interfaces, and kind selects behavior where it matters.
 * rankCodec scores codec descriptors by their name prefixes for codec ordering, while invoke only
 * checks that its argument is a non-null Section. onStop does nothing.
 */
package app.media;

import app.codec.CodecDescriptor;
import app.codec.CodecRanking;
import app.codec.CodecSelector;
import app.platform.DeviceInfo;
import app.platform.EventCallback;
import app.sink.SinkCallback;

import java.util.Objects;

public final class CodecInfoFilter implements EventCallback, SinkCallback, CodecRanking, CodecSelector {
    public final int kind;

    public CodecInfoFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStop() {}

    @Override
    public int rankCodec(Object codec) {
        // A codec that is not a CodecDescriptor throws ClassCastException.
        CodecDescriptor info = (CodecDescriptor) codec;
        switch (kind) {
            // Kind 28 scores a name with either prefix as 1. It scores the exact raw audio decoder
            // name as -1, but only when DeviceInfo.sdkVersion is below 26. Every other name scores
            // 0. For example, that decoder name gives -1 on SDK 25 and 0 on SDK 26.
            case 28:
                String name = info.name;
                return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1
                        : (DeviceInfo.sdkVersion < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
            // Every other kind checks only the first prefix and never returns -1.
            default: return info.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public void invoke(Object object) {
        // Every case, including default, performs the same null check, so kind does not change the
        // outcome here. A non-Section argument throws ClassCastException at the cast, and null
        // throws NullPointerException.
        Section media3Section = (Section)object;
        switch (kind) {
            case 0: Objects.requireNonNull(media3Section); break;
            case 1: Objects.requireNonNull(media3Section); break;
            case 2: Objects.requireNonNull(media3Section); break;
            case 3: Objects.requireNonNull(media3Section); break;
            case 4: Objects.requireNonNull(media3Section); break;
            case 5: Objects.requireNonNull(media3Section); break;
            case 6: Objects.requireNonNull(media3Section); break;
            case 7: Objects.requireNonNull(media3Section); break;
            case 8: Objects.requireNonNull(media3Section); break;
            case 9: Objects.requireNonNull(media3Section); break;
            case 10: Objects.requireNonNull(media3Section); break;
            case 11: Objects.requireNonNull(media3Section); break;
            case 12: Objects.requireNonNull(media3Section); break;
            case 13: Objects.requireNonNull(media3Section); break;
            case 14: Objects.requireNonNull(media3Section); break;
            case 15: Objects.requireNonNull(media3Section); break;
            case 16: Objects.requireNonNull(media3Section); break;
            case 17: Objects.requireNonNull(media3Section); break;
            case 18: Objects.requireNonNull(media3Section); break;
            case 19: Objects.requireNonNull(media3Section); break;
            case 20: Objects.requireNonNull(media3Section); break;
            case 21: Objects.requireNonNull(media3Section); break;
            case 22: Objects.requireNonNull(media3Section); break;
            case 23: Objects.requireNonNull(media3Section); break;
            default: Objects.requireNonNull(media3Section);
        }
    }
}
