/*
 * Wraps one target object and implements many unrelated callback and helper interfaces. Each
 * method casts target to the one type it needs, then forwards to it or acts on it. An instance
 * works only through the methods whose cast matches what its constructor stored; any other method
 * fails with ClassCastException. The byte readers treat target as an InputStream and the audio
 * builders as an AudioAttributes.Builder. The insets callback picks its layout by kind, the proto
 * writers use an output object that the matching constructor linked back to this wrapper, and the
 * rest forward connection, ad, media-browser, playback and archive events.
 */
package app.adapter3

import android.media.AudioAttributes
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.MessageLite
import androidx.datastore.preferences.protobuf.X_2
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.datastore.preferences.protobuf.Internal
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import app.accessibility.ViewCommand
import app.archives.ArchiveMessageTask
import app.bitmaps.BitmapSource
import app.bitmaps.PageBitmapHolder
import app.callbacks.ResultCallback
import app.collection.CompactMap
import app.consumers.ValueConsumer
import app.crypto.ByteArrays
import app.crypto.OtsParameters
import app.drawing.CanvasHolder
import app.fanads.NativeAdMapper
import app.gmsclient.ConnectionCallbacksHandler
import app.gmsclient.ConnectionFailedHandler
import app.imageheader.ByteReader
import app.listeners.CompletionListener
import app.lists.ListReceiver
import app.media.AudioAttributesApi29
import app.media.AudioAttributesApi32
import app.media.AudioAttributesConfig
import app.media.Player
import app.mediautil.AndroidCompat
import app.mediautil.MediaLog
import app.outcomes.OutcomeListener
import app.tasks.LoadResult
import app.viewcompat.ViewCompatHolder
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.C2_2
import com.google.android.gms.internal.measurement.N2_2
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Objects
import kotlin.math.min

/**
 * Shared adapter: [kind] tells which role [target] plays for the callbacks below.
 */
open class WrappedTarget : CompletionListener, ByteReader, WindowInsetsListener, MediaViewListener, ValueConsumer,
    ViewCommand, OutcomeListener, ListReceiver, ResultCallback, BitmapSource,
    com.google.android.gms.common.internal.c_2, com.google.android.gms.common.internal.d_2 {
    /**
     * Read only by onApplyWindowInsets to choose its branch; the constructors below set 10, 11,
     * 17, 22 or 29, while the two-argument constructor accepts any value.
     */
    val kind: Int
    /**
     * Holds whatever the constructor supplied; every method casts it blindly to its own expected
     * type.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }
    /**
     * Checks run in a fixed order: null params, then any null key, then the key count against
     * keyCount, then each key's length against elementSize. A null element is therefore reported
     * as NullPointerException even when the count is also wrong. With keyCount 3 and two arrays it
     * throws "wrong publicKey size".
     */
    constructor(params: OtsParameters?, publicKeys: Array<ByteArray?>) {
        kind = 10
        if (params == null) {
            throw NullPointerException("params == null")
        } else {
            for(i in publicKeys.indices) {
                if (publicKeys[i] == null) {
                    throw NullPointerException("publicKey byte array == null")
                }
            }

            if (publicKeys.size != params.keyCount) {
                throw IllegalArgumentException("wrong publicKey size")
            } else {
                for(i in publicKeys.indices) {
                    if (publicKeys[i]!!.size != params.elementSize) {
                        throw IllegalArgumentException("wrong publicKey format")
                    }
                }

                // Reached only after every check passed, so target is set only for a fully valid
                // key set.
                this.target = ByteArrays.deepCopy(publicKeys)
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        (target as ConnectionFailedHandler).onConnectionFailed(connectionResult)
    }

    /**
     * Returns false and leaves the child untouched when w rejects it. Otherwise it moves the child
     * one full width sideways, hides it and reports the dismissal.
     */
    override fun dismissView(child: View): Boolean {
        val viewDragHelper = (target as SwipeDismissBehavior<*>)
        if (viewDragHelper.w(child)) {
            val viewMap = ViewCompatHolder.viewStateMap
            val ltr = child.layoutDirection == 1
            val swipeDirection = viewDragHelper.e
            val targetLeft: Int
            // The child moves left (negative width) when e is 0 and layoutDirection is 1, or when
            // e is 1 and layoutDirection is not 1. Every other combination moves it right by its
            // width.
            if ((swipeDirection != 0 || !ltr) && (swipeDirection != 1 || ltr)) {
                targetLeft = child.width
            } else {
                targetLeft = -child.width
            }

            child.offsetLeftAndRight(targetLeft)
            child.alpha = 0.0F
            val listener = viewDragHelper.b
            // Skipped when no listener is set; the child is already shifted and invisible either
            // way.
            listener?.onDismiss(child)
            return true
        } else {
            return false
        }
    }

    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte becomes the high half, so bytes 0x12 then 0x34 give 0x1234 =
        // 4660. readByte yields 0..255, so no sign bits are mixed in.
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    override fun readByte(): Short {
        // InputStream.read returns -1 at end of stream; that case becomes EndOfFileException
        // instead of a value.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        } else {
            return read.toShort()
        }
    }

    override fun postArchiveUpdate() {
        val activity = (target as ArchiveActivity)
        // runOnUiThread lets the task run on the activity's UI thread even when this is called
        // from a worker thread; 3 is passed as the task's mode.
        activity.runOnUiThread(ArchiveMessageTask(activity, 3))
    }

    // Reads until length bytes are filled or the stream ends.
    override fun readFully(length: Int, buffer: ByteArray): Int {
        // With length 10 and only 4 bytes left in the stream, the loop reads 4, sees -1 and
        // returns 4. With length 0 nothing is read and 0 is returned.
        var total = 0
        var lastRead = 0

        while(total < length) {
            val stream = (target as InputStream)
            lastRead = stream.read(buffer, total, length - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }

        // Throws only when the stream was already at its end before any byte arrived; a partial
        // read is returned as a short count.
        if (total == 0 && lastRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        } else {
            return total
        }
    }

    override fun approachBitmapClip(bitmap: CanvasHolder) {
        val bitmap2 = (target as PageBitmapHolder).bitmap
        // When the page holder has no bitmap, the canvas is left exactly as it was.
        if (bitmap2 != null) {
            bitmap.canvas.clipRect(0, 0, 16, 16)
            bitmap.canvas.setBitmap(bitmap2)
        }
    }

    /**
     * Works only on instances from the no-argument or AudioAttributes constructors, since only
     * those store a Builder.
     */
    fun buildAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21((target as AudioAttributes.Builder).build(), 0)
    }

    fun sendMediaItems(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result2 = target as MediaBrowserService.Result<Any?>
        // A list, including a null one, is answered with one MediaItem per parcel. A null list
        // sends null.
        if (result is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val items = result as List<Parcel>?
            val mediaItems = items?.let { it1 -> buildList(it1.size) {
                for(parcel in it1) {
                    // Each parcel is rewound to position 0 before reading and recycled right
                    // after. A parcel must not be touched again once this call has run.
                    parcel.setDataPosition(0)
                    add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                    parcel.recycle()
                }
            } }
            result2.sendResult(mediaItems)
        }
        else if (result is Parcel) {
            val item = result as Parcel
            item.setDataPosition(0)
            val mediaItem = MediaBrowser.MediaItem.CREATOR.createFromParcel(item)
            result2.sendResult(mediaItem)
            // Recycled only after sendResult, since the MediaItem has already been read out of it.
            item.recycle()
        }
        else {
            // Any other value, including null, is answered with a null result.
            result2.sendResult(null)
        }
    }

    /**
     * Mutates the shared builder and returns this so calls can be chained before
     * buildAudioAttributes.
     */
    fun withContentType(value: Int): WrappedTarget {
        (target as AudioAttributes.Builder).setContentType(value)
        return this
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            4 -> {
                val appBarLayout = target as AppBarLayout
                val viewMap = ViewCompatHolder.viewStateMap
                // Insets are kept only when the app bar fits system windows. Otherwise null is
                // stored, so toggling that flag also counts as a change.
                val originalInsets = if (appBarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(appBarLayout.g, originalInsets)) {
                    appBarLayout.g = originalInsets
                    // Drawing stays enabled only while v is set and there is a positive top inset.
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                // The app bar returns the insets unconsumed, so later views still receive them.
                return insets
            }
            5 -> {
                val collapsingTBL = (target as CollapsingToolbarLayout)
                val viewMap = ViewCompatHolder.viewStateMap
                val originalInsets = if (collapsingTBL.fitsSystemWindows) insets else null
                if (!Objects.equals(collapsingTBL.A, originalInsets)) {
                    collapsingTBL.A = originalInsets
                    collapsingTBL.requestLayout()
                }
                // Unlike the app bar branch, this one consumes the system window insets it was
                // given.
                return insets.impl.consumeSystemWindowInsets()
            }
        }

        var currentInsets = insets
        val coordinatorLayout = (target as CoordinatorLayout)
        // Compared with equals, so re-dispatching equal insets skips the whole update and returns
        // them unchanged.
        if (coordinatorLayout.n != insets) {
            coordinatorLayout.n = insets
            val inset = insets.getSystemWindowInsetTop() > 0
            coordinatorLayout.o = inset
            // The layout draws when it has a top inset or a background; it skips drawing only when
            // it has neither.
            coordinatorLayout.setWillNotDraw(if (inset || coordinatorLayout.background != null) false else true)
            // Consumed insets are not offered to children at all.
            if (!currentInsets.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                for (index in 0 until childCount) {
                    val child = coordinatorLayout.getChildAt(index)
                    val viewMap = ViewCompatHolder.viewStateMap
                    if (child.fitsSystemWindows) {
                        val layoutParams = (child.layoutParams as CoordinatorLayout.b_2)
                        // A child's behavior may consume the insets; the children after it get none.
                        val behavior = layoutParams.a
                        if (behavior != null) {
                            currentInsets = behavior.onApplyWindowInsets(coordinatorLayout, child, currentInsets)
                            if (currentInsets.isConsumed()) {
                                break
                            }
                        }
                    }
                }
            }

            // A relayout is requested only when the insets changed.
            coordinatorLayout.requestLayout()
        }
        return currentInsets
    }

    fun withUsage(value: Int): WrappedTarget {
        // A usage of 16 is passed to the builder as 12; every other value is passed unchanged.
        val usage = if (value == 16) 12 else value
        (target as AudioAttributes.Builder).setUsage(usage)
        return this
    }

    /**
     * Same effect as withUsage, including the 16-to-12 mapping.
     */
    fun withUsageAlias(value: Int): WrappedTarget {
        return withUsage(value)
    }

    @Throws(IOException::class)
    fun writeProtoMessage(fieldNumber: Int, obj: Any?, schema: X_2) {
        val output = target as CodedOutputStream
        val message = obj as MessageLite
        // Protobuf group encoding: a start-group tag (wire type 3), the message body, then an
        // end-group tag (wire type 4) with the same field number. The three writes must stay in
        // this order.
        output.writeTag(fieldNumber, 3)
        // output.a is the back-reference the CodedOutputStream constructor set to this wrapper, so
        // the schema writes through it.
        schema.h(message, output.a)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Every failure path yields an empty map rather than an exception: no provider client, a
     * RemoteException, a null cursor, zero rows or an interrupted read.
     */
    fun queryConfiguration(): Any {
        val resolver = (target as S1_2).a
        val uri = (target as S1_2).b
        val client = resolver.acquireUnstableContentProviderClient(uri)
        var hashMap: MutableMap<String, String> = Collections.emptyMap()
        if (client != null) {
            try {
                // Column 0 of each row becomes the key and column 1 the value; a repeated key
                // keeps the last row's value.
                val query = client.query(uri, S1_2.i, null, null, null)

                var bundle = query.use { cursor ->
                    if (cursor != null) {
                        val capacity: Int = cursor.getCount()
                        if (capacity == 0) {
                            Collections.emptyMap<String, String>()
                        } else {
                            // Sized from the row count: 40 rows use a CompactMap of 40, 300 rows
                            // use a HashMap(300, 1.0F).
                            val hashMap: MutableMap<String, String> = if (capacity <= 256) CompactMap(capacity) else HashMap(capacity, 1.0F)
                            while(cursor.moveToNext()) {
                                hashMap.put(cursor.getString(0), cursor.getString(1))
                            }

                            // If the cursor stopped before passing its last row, the partly read
                            // map is discarded.
                            if (cursor.isAfterLast) {
                                hashMap
                            } else {
                                Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                                Collections.emptyMap<String, String>()
                            }
                        }
                    } else {
                        Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                        hashMap
                    }
                }

                return bundle
            } catch (e: RemoteException) {
                Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
                return hashMap
            } finally {
                // The client is released on every path through the try, including returns and
                // caught exceptions.
                client.release()
            }
        } else {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return hashMap
        }
    }

    override fun onComplete(mediaView: MediaView?) {
        // Only completion is forwarded to the ad callback, and only when one is set; the other
        // media-view events are ignored.
        val fanAdListener = (target as NativeAdMapper).nativeAdCallback
        fanAdListener?.onVideoComplete()
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onSuccess(load: Any?) {
        val load2 = load as LoadResult
        val mediaItems = load.mediaItems
        val player = target as Player
        // A start index of -1 means index 0. Any other index is capped at the last item, so 5 with
        // 3 items starts at 2. The position is passed through as given.
        player.setMediaItems(mediaItems, if (load2.startIndex != -1) min(mediaItems.size - 1, load2.startIndex) else 0, load2.startPositionMs)
        // State 1 gets prepare() first; play() is then called in every state.
        if (player.getPlaybackState() == 1) {
            player.prepare()
        }
        player.play()
    }

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
    }

    fun writeLengthDelimited(i: Int, obj: Any?, y: X2_2) {
        val message = obj as N2_2
        val writer = target as l2_2
        // Protobuf length-delimited layout: the tag is the field number shifted left 3 with wire
        // type 2, so field 5 gives 42. Then comes the value from e(y), then the body through y.f.
        writer.n(i shl 3 or 2)
        writer.n((message as f2_2).e(y))
        y.f(message, writer.a)
    }

    fun writeGroup(i: Int, obj: Any?, y: X2_2) {
        val message = obj as N2_2
        val writer = target as l2_2
        // Brackets the body with calls passing 3 and 4, the protobuf start-group and end-group
        // wire types, around the same field number i.
        writer.d(i, 3)
        y.f(message, writer.a)
        writer.d(i, 4)
    }

    override fun onStringResult(response: Any) {
        // The string is cast but not used; any response only posts the archive task with mode 4.
        val text = response as String
        val activity = target as ArchiveActivity
        activity.runOnUiThread(ArchiveMessageTask(activity, 4))
    }

    override fun onListResult(response: Any?) {
        val list = response as List<*>?
    }

    // Falls back to read() when skip() makes no progress, to detect end of stream.
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        // A negative count skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        } else {
            var remaining = total
            while (remaining > 0L) {
                var skipped = stream.skip(remaining)
                if (skipped <= 0L) {
                    if (stream.read() == -1) {
                        break
                    }

                    // The byte consumed by read() counts as one skipped byte. With total 10 and
                    // only 6 bytes left, the result is 6.
                    skipped = 1L
                }
                remaining -= skipped
            }

            return total - remaining
        }
    }

    override fun onPlaybackResumptionError(throwable: Throwable) {
        // Only the log text and level depend on the error type.
        if (throwable is UnsupportedOperationException) {
            MediaLog.warn("MSImplBase", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", throwable)
        } else {
            MediaLog.error("MSImplBase", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + throwable.message, throwable)
        }

        // Runs for every error type, after logging.
        AndroidCompat.handlePlayButtonAction(target as Player)
    }

    override fun onConnectionSuspended(cause: Int) {
        (target as ConnectionCallbacksHandler).onConnectionSuspended(cause)
    }

    override fun onConnected(bundle: Bundle?) {
        (target as ConnectionCallbacksHandler).onConnected()
    }

    /**
     * The writer and this wrapper point at each other: writer.a is set to this, and
     * writeLengthDelimited and writeGroup hand that reference to the schema.
     */
    constructor(writer: l2_2) {
        kind = 29
        val charset = C2_2.a
        this.target = writer
        writer.a = this
    }

    constructor(output: CodedOutputStream) {
        kind = 22
        // A null stream fails here before any back-link is made; otherwise output.a is set to this
        // for writeProtoMessage.
        Internal.checkNotNull(output, "output")
        this.target = output
        output.a = this
    }

    /**
     * Capture policy is applied only on API 29 or higher and spatialization only on 32 or higher.
     * The built AudioAttributes is stored rather than a Builder, so the builder methods cannot be
     * used on this instance.
     */
    constructor(config: AudioAttributesConfig) {
        kind = 17
        val builder = AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags)
            .setUsage(config.usage)
        val sdkInt = AndroidCompat.sdkInt
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, config.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, config.spatializationBehavior)
        }
        this.target = builder.build()
    }

    constructor() {
        kind = 11
        this.target = AudioAttributes.Builder()
    }

    /**
     * Starts a builder seeded from existing attributes; an argument that is not AudioAttributes
     * fails with ClassCastException.
     */
    constructor(attributes: Any) {
        kind = 11
        this.target = AudioAttributes.Builder(attributes as AudioAttributes)
    }
}
