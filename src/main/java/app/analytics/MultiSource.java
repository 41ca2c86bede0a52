/*
 * Bundles many small callbacks in one class: it implements each interface, and the int kind fixed
 * at construction picks the branch a shared method takes. getFlag reads a different flag for each
 * of kinds 0 to 5. Kind 11 switches the media setters to ByteBuffer input, and kind 24 makes
 * clearList do nothing. The Engine and FragmentManager constructor produces kind 18. Methods with
 * empty bodies do nothing for every kind, and no method writes a field of the instance.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import bitmap.BitmapTarget;
import callbacks.Callback;
import engine.DigestHolder;
import engine.Engine;
import events.EventHandler;
import events.EventObserver;
import fragments.FragmentCallback;
import load.LoadHook;
import load.LoadStep;
import pool.Factory;
import pool.Resetter;
import video.ByteBufferDataSource;
import video.DecodeCallbacks;
import video.MediaInitializer;

public final class MultiSource implements
        FlagSupplier,
        Factory,
        DecodeCallbacks,
        MediaInitializer,
        EventHandler,
        EventObserver,
        LoadStep,
        LoadHook,
        Callback,
        Resetter,
        FragmentCallback {

    /**
     * These are shared instances, one per kind; kinds 0 to 5 each select their own flag in
     * getFlag, while kind 6 falls to its default branch.
     */
    public static final MultiSource KIND_0 = new MultiSource(0);
    public static final MultiSource KIND_1 = new MultiSource(1);
    public static final MultiSource KIND_2 = new MultiSource(2);
    public static final MultiSource KIND_3 = new MultiSource(3);
    public static final MultiSource KIND_4 = new MultiSource(4);
    public static final MultiSource KIND_5 = new MultiSource(5);
    public static final MultiSource KIND_6 = new MultiSource(6);

    public static MultiSource instance;

    // Selects the behaviour of the shared methods below
    public final int kind;

    public MultiSource(int kind) {
        this.kind = kind;
    }

    private final void ignore(Object variable) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {

        // Only kind 11 takes a ByteBuffer, wrapped in ByteBufferDataSource. Every other kind,
        // including all the static instances, casts source to ParcelFileDescriptor, so a source of
        // the wrong type throws ClassCastException.
        switch (kind) {

            case 11:
                {
                    ByteBuffer buffer = (ByteBuffer) source;
                    retriever.setDataSource(new ByteBufferDataSource(buffer));
                    return;
                }

            default:
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {

        // Uses the same kind split as setRetrieverSource, so the retriever and the extractor of
        // one instance expect the same source type.
        switch (kind) {

            case 11:
                {
                    ByteBuffer buffer = (ByteBuffer) source;
                    extractor.setDataSource(new ByteBufferDataSource(buffer));
                    return;
                }

            default:
                extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public void onBitmap(Bitmap resource, BitmapTarget target) {
    }

    @Override
    public void accept(androidx.fragment.app.C_2 fragmentEvent) {
    }

    @Override
    public void clearList(Object list) {

        // Kind 24 leaves the list untouched; any other kind casts it to List and empties it, so an
        // argument that is not a List throws ClassCastException.
        switch (kind) {

            case 24:
                break;

            default:
                ((List) list).clear();
                break;
        }
    }

    @Override
    public Object newDigest() {

        // Each call creates a new SHA-256 MessageDigest, so holders never share digest state. The
        // checked NoSuchAlgorithmException is rethrown unchecked because newDigest declares no
        // exceptions.
        try {

            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            return new DigestHolder(digester);
        } catch (NoSuchAlgorithmException nsae) {

            throw new RuntimeException(nsae);
        }
    }

    @Override
    public void noop() {
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    /**
     * Reads the measurement flag that belongs to this instance's kind.
     */
    @Override
    public Object getFlag() {

        // Kinds 0 to 4 return a Boolean and kind 5 returns a Long, so callers must cast according
        // to kind. Every other kind, 6 and 18 included, takes the default branch.
        switch (kind) {

            case 0:
                {
                    List flags = FlagRegistry.flags;
                    ((c4_2) a4_2.b.get()).getClass();
                    Boolean value = (Boolean) c4_2.h.b();
                    // getClass() turns a null flag value into a NullPointerException here instead
                    // of returning null to the caller.
                    value.getClass();
                    return value;
                }

            case 1:
                {
                    List flags = FlagRegistry.flags;
                    ((c4_2) a4_2.b.get()).getClass();
                    Boolean value = (Boolean) c4_2.b.b();
                    value.getClass();
                    return value;
                }

            case 2:
                {
                    List flags = FlagRegistry.flags;
                    ((y3_2) (x3_2) w3_2.b.a.get()).getClass();
                    Boolean value = (Boolean) y3_2.b.b();
                    value.getClass();
                    return value;
                }

            case 3:
                {
                    List flags = FlagRegistry.flags;
                    ((l3_2) (k3_2) j3_2.b.a.get()).getClass();
                    Boolean value = (Boolean) l3_2.a.b();
                    value.getClass();
                    return value;
                }

            case 4:
                {
                    List flags = FlagRegistry.flags;
                    ((f4_2) (e4_2) d4_2.b.a.get()).getClass();
                    Boolean value = (Boolean) f4_2.a.b();
                    value.getClass();
                    return value;
                }

            case 5:
                {
                    List flags = FlagRegistry.flags;
                    ((p3_2) m3_2.b.get()).getClass();
                    Long value = (Long) p3_2.a.b();
                    value.getClass();
                    return value;
                }

            default:
                {
                    ((T3_2) (S3_2) R3_2.b.a.get()).getClass();
                    boolean booleanValue = (Boolean) T3_2.a.b();
                    // Unlike the other branches, this one unboxes the value first, so a null fails
                    // on unboxing and a newly built Boolean is returned.
                    return new Boolean(booleanValue);
                }
        }
    }

    public MultiSource(Engine engine, FragmentManager manager) {
        // Neither argument is stored. The instance differs from the static ones only by its kind,
        // 18, which reaches the default branch of every switch in this class.
        kind = 18;
    }
}
