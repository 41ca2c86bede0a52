// Library copies moved out of TaggedWrapper: decompiled private/internal code of Play services auth
// (IAuthManagerService call, MessengerIpcClient), Firebase analytics/Crashlytics/Gservices and the
// datatransport backend registry, Glide (request-manager tree, recycler bounds, disk-cache dir,
// buffered-stream mark limit, decode callbacks), material's extended-FAB size, media3's PS seeker,
// moshi's JSON string escaping and okhttp's cache rules. No code constructs TaggedWrapper with these
// kinds (the app uses 11 and 18 only). This file stays out of the build.
package app.adapter2

import analytics.AnalyticsEventListener
import analytics.AnalyticsEventListenerImpl
import analytics.AnalyticsMessageListener
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.media.MediaCodec
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.P0_2
import androidx.recyclerview.widget.g_2
import androidx.viewpager.widget.ViewPager
import app.dispatch.RunnableTask
import com.bumptech.glide.load.Options
import app.support.FirebaseLogger
import attacher.PageChangeListenerAdapter
import bounds.LayoutAnchorState
import buffers.Buffer2
import buffers.ByteStringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.ads.O4_2
import com.google.android.gms.internal.auth.I_2
import com.google.android.gms.internal.auth.S_2
import com.google.android.gms.internal.auth.y_2
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.zzjk
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import container.StartCodeReader
import decoder.HeaderDecodedListener
import executor.TaskQueue
import extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult as SeekPoint
import fab.ViewHolder
import fab.ViewSource
import fontrequest.FontRequestResult
import fonts.FontCallback
import fonttasks.TypefaceCallbackTask
import gauth.LogSink
import gauth.Logger2
import glidelifecycle.LifecycleListener
import glidelifecycle.LifecycleListenerCallback
import glidelifecycle.RequestManagerNode
import http.CacheControl
import http.CacheRequest
import http.HttpResponse
import com.bumptech.glide.util.ExceptionPassthroughInputStream as ExceptionHolder
import com.bumptech.glide.util.Util as GlideUtil
import app.dots.PageChangeHelper
import app.dots.PageChangeSource
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingState
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as WindowInsetsCallback
import ipc.ServiceProxy
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern
import androidx.media3.common.util.Util as AndroidCompat
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import okio.ByteString
import paths.PathPattern
import persistence.FileStore
import persistence.FileUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import readers.ByteReader
import readers.ByteReaderSupplier
import registry.ListenerRegistry
import app.analytics.MultiSource
import resource.AnimatedImageResource
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks as ImageResourceSource
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter as ClosableSource
import app.adapter3.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation as TaskCompletionSource
import com.google.android.gms.tasks.OnCompleteListener as TaskSource
import com.google.android.gms.tasks.Tasks as Preconditions
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener

/**
 * One class holding a kind number and two untyped slots, first and second, whose meaning depends
 * on the kind. Each constructor fixes the kind and fills the slots, and each method casts the
 * slots to the types its kind stores, so a method called on an instance of another kind fails at
 * its first cast with ClassCastException or NullPointerException.
 */
private class TaggedWrapperLibraryCopies(val kind: Int, var first: Any? = null, var second: Any? = null) {
    /**
     * Kind 3 keeps the executor in first and a new, empty TaskQueue in second; each instance gets
     * its own queue.
     */
    constructor(executor: ExecutorService) : this(kind = 3, first = executor, second = TaskQueue())

    /**
     * Kind 17 keeps the caller's CryptoInfo in first and a new Pattern(0, 0) in second, a separate
     * object from any pattern that CryptoInfo already holds.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(kind = 17, first = cryptoInfo, second = MediaCodec.CryptoInfo.Pattern(0, 0))

    /**
     * Kind 6 starts with first null; setOnPageChangeListener later puts its adapter there, and
     * removeOnPageChangeListener checks first for null before removing.
     */
    constructor(viewPager: ViewPager) : this(kind = 6, first = null, second = viewPager)

    /**
     * Kind 9 ends with the checked path in second and PathPattern.DEFAULT in first; a rejected
     * path throws before either slot is set.
     */
    constructor(path: String?) : this(kind = 9) {
        // A null path is reported as IllegalArgumentException, not NullPointerException.
        if (path == null) {
            throw IllegalArgumentException("Required value for 'path' is null")
        }
        // Accepts "/..." (newlines allowed), "ns:" followed by digits with an optional "/..."
        // tail, or "id:...". For example, "ns:12/a" passes and "a/b" fails.
        if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
            throw IllegalArgumentException("String 'path' does not match pattern")
        }
        second = path
        first = PathPattern.DEFAULT
    }

    /**
     * Kind 4 pairs the adjuster that findSeekPoint applies to each timestamp with an empty
     * ParsableByteArray that findSeekPoint resizes and onSeekFinished empties again.
     */
    constructor(timestampAdjuster: TimestampAdjuster) : this(kind = 4, first = timestampAdjuster, second = ParsableByteArray())

    /**
     * Kind 12 with second null: getCacheDirectory then returns the cache folder itself, and
     * getBackendFactory treats the null as a backend map not yet built.
     */
    constructor(context: Context) : this(kind = 12, first = context, second = null)

    /**
     * Kind 14 keeps colors and their stop positions as parallel arrays of equal length; three
     * colors get evenly spread stops 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(kind = 14, first = intArrayOf(startColor, centerColor, endColor), second = floatArrayOf(0f, 0.5f, 1f))

    /**
     * Kind 13 pairs the callback queried by isViewWithinBounds and findViewWithinBounds with one
     * LayoutAnchorState that every call overwrites, so calls on one instance must not run at the
     * same time.
     */
    constructor(callback: P0_2) : this(kind = 13, first = callback, second = LayoutAnchorState().apply { flags = 0 })

    /**
     * Type 24 leaves both fields null. Every other type gets a concurrent map and a reference
     * queue.
     */
    constructor(type: Int) : this(kind = type, first = if (type != 24) ConcurrentHashMap<Any, Any>() else null, second = if (type != 24) ReferenceQueue<Any>() else null)

    /**
     * Two colors get stops 0 and 1, again as parallel arrays.
     */
    constructor(startColor: Int, endColor: Int) : this(kind = 14, first = intArrayOf(startColor, endColor), second = floatArrayOf(0f, 1f))

    /**
     * Kind 15 starts an empty list of name=value parts that add fills, and keeps the target whose
     * simple class name toString prints before them.
     */
    constructor(target: Any?) : this(kind = 15, first = ArrayList<String>(), second = target)

    /**
     * positions needs at least colors.size entries or indexing fails. Extra positions are ignored.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) : this(kind = 14, first = IntArray(colors.size), second = FloatArray(colors.size)) {
        // Each Int and Float is unboxed into the primitive arrays index by index; colors of size 2
        // with positions [0.2, 0.8, 1.0] give stops 0.2 and 0.8.
        for (index in 0 until colors.size) {
            (first as IntArray)[index] = colors[index]
            (second as FloatArray)[index] = positions[index]
        }
    }

    /**
     * The value arguments are taken in reverse order: secondValue goes to second. The flag is not
     * used.
     */
    constructor(secondValue: Any?, firstValue: Any?, type: Int, flag: Boolean) : this(kind = type, first = firstValue, second = secondValue)

    /**
     * Kind 10 starts an empty map from Lifecycle to RequestManager that getOrCreateRequestManager
     * fills, one entry per lifecycle; second keeps the given node.
     */
    constructor(factory: RequestManagerNode) : this(kind = 10, first = HashMap<Lifecycle, RequestManager>(), second = factory)

    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(kind = 25) {
        // Reading the descriptor is a call on the binder, which can throw RemoteException when the
        // remote process is gone; that is why the constructor declares it.
        val interfaceDescriptor = binder.interfaceDescriptor
        // Exactly one of the two fields is set, depending on which messenger interface the binder
        // reports. Any other descriptor is logged and rejected.
        if (interfaceDescriptor == "android.os.IMessenger") {
            first = Messenger(binder)
            second = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
                // Throwing here means an instance of kind 25 is never left with both slots null.
                throw RemoteException()
            }
            // The compat form goes in second instead, so code using this kind tells the two apart
            // by which slot is non-null.
            second = zzd(binder)
            first = null
        }
    }

    override fun toString(): String {
        // Only kind 15 builds its own text; every other kind falls back to Object.toString.
        if (kind != 15) return super.toString()
        // second must be non-null. With parts "a" and "b" and a target of class Foo this gives
        // "Foo{a, b}".
        val joiner = StringBuilder(100).append(second!!.javaClass.simpleName).append('{')

        val parts = first as ArrayList<*>
        val size = parts.size
        for (i in 0 until size) {
            // An empty list prints just the braces, for example Foo{}.
            joiner.append(parts[i] as String)
            if (i < size - 1) joiner.append(", ")
        }

        return joiner.append('}').toString()
    }

    override fun getWidth(): Int {
        val size = first as ViewHolder
        val button = second as ExtendedFloatingActionButton
        val parent = button.parent as? View
        // A wrap-content or detached parent gives the measured width. Otherwise the parent width
        // minus padding and margins is used, for example 400 - 16 - 16 - 8 - 8 = 352.
        return if (parent == null) size.width
        else {
            val layoutParams = parent.layoutParams
            // A parent whose layout params are null is treated like a fixed-size parent, not like
            // wrap-content.
            if (layoutParams != null && layoutParams.width == -2) size.width
            else {
                val horizontalPadding = parent.paddingLeft + parent.paddingRight
                val marginLayoutParams = button.layoutParams as? ViewGroup.MarginLayoutParams
                // A button without margin layout params counts as having zero margins.
                val horizontalMargin = marginLayoutParams?.let { it.leftMargin + it.rightMargin } ?: 0
                parent.width - horizontalMargin - horizontalPadding
            }
        }
    }

    override fun onSetList(lifecycle: Any?) {
        lifecycle as List<*>?
    }


    override fun setOnPageChangeListener(onPageChangeListenerHelper: PageChangeHelper) {
        // Only the latest adapter is kept in first, so removeOnPageChangeListener can remove only
        // the listener added by the most recent call.
        val pageChangeListenerAdapter: PageChangeListenerAdapter = PageChangeListenerAdapter(onPageChangeListenerHelper)
        // The adapter is kept so that removal can pass the same instance that was added.
        first = pageChangeListenerAdapter
        (second as ViewPager).addOnPageChangeListener(pageChangeListenerAdapter)
    }

    /**
     * Works on the ViewPager that the kind 6 constructor put in second.
     */
    override fun setCurrentItem(i1: Int) {
        (second as ViewPager).setCurrentItem(i1)
    }

    override fun getCurrentItem(): Int {
        return (second as ViewPager).getCurrentItem()
    }

    override fun getCount(): Int {
        // A pager without an adapter counts as having zero pages.
        val adapter = (second as ViewPager).getAdapter()
        if (adapter != null) {
            return adapter.getCount()
        }
        return 0
    }

    /**
     * Uses the same zero-for-no-adapter rule as getCount, so the answer equals getCount() > 0.
     */
    override fun hasPages(): Boolean {
        val viewPager = second as ViewPager
        val adapter = viewPager.getAdapter()
        return (adapter?.getCount() ?: 0) > 0
    }

    override fun onComplete(task: Task<Any?>) {
        val registry = second as ListenerRegistry
        // The stored listener is removed. The task argument is not consulted.
        registry.listeners.remove(first as OnCompleteListener)
    }

    override fun getHeight(): Int {
        val measuredView = (first as ViewHolder).view
        val button = second as ExtendedFloatingActionButton
        // expandedHeight is the button's p1_3 value, read as a layout height.
        val expandedHeight = button.p1_3
        // -1 follows the parent's height like the width does. 0 and -2 use the measured height,
        // and any other value is a fixed height.
        return if (expandedHeight == -1) {
            val parent = button.parent as? View
            if (parent == null) measuredView.measuredHeight
            else {
                val layoutParams = parent.layoutParams
                if (layoutParams != null && layoutParams.height == -2) measuredView.measuredHeight
                else {
                    val verticalPadding = parent.paddingTop + parent.paddingBottom
                    val marginLayoutParams = button.layoutParams as? ViewGroup.MarginLayoutParams
                    val verticalMargin = marginLayoutParams?.let { it.topMargin + it.bottomMargin } ?: 0
                    // The same arithmetic as getWidth on the vertical axis, for example 600 - 4 -
                    // 4 - 8 - 8 = 576.
                    parent.height - verticalMargin - verticalPadding
                }
            }
        } else if (expandedHeight == 0 || expandedHeight == -2) measuredView.measuredHeight
        else expandedHeight
    }

    /**
     * For example, -1 stays match-parent, 0 becomes -2 and 48 gives a fixed 48-pixel height.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val expandedHeight = (second as ExtendedFloatingActionButton).p1_3
        // A zero height is turned into wrap-content. The width always matches the parent.
        return ViewGroup.LayoutParams(-1, if (expandedHeight == 0) -2 else expandedHeight)
    }

    override fun getPaddingStart(): Int {
        return (second as ExtendedFloatingActionButton).A
    }

    override fun getPaddingEnd(): Int {
        return (second as ExtendedFloatingActionButton).z
    }

    override fun removeOnPageChangeListener() {
        // A null first, left from before any listener was set, makes this do nothing; first still
        // holds the adapter after a removal.
        val pageChangeListenerAdapter: PageChangeListenerAdapter? = first as PageChangeListenerAdapter?
        if (pageChangeListenerAdapter != null) {
            (second as ViewPager).removeOnPageChangeListener(pageChangeListenerAdapter)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // A new PaddingState built from the stored one goes to the callback on each inset pass,
        // not the stored object itself.
        return (first as WindowInsetsCallback).onApplyWindowInsets(view, insets, PaddingState(second as PaddingState))
    }

    override fun getCacheDirectory(): File? {
        val directoryName = second as String?
        val cacheDir = (first as Context).cacheDir ?: return null
        // With second set to a name n, the result is the n folder inside cacheDir; the folder is
        // not created here.
        if (directoryName != null) {
            return File(cacheDir, directoryName)
        }
        return cacheDir
    }

    override fun onObtainBounds() {
        val stream = first as RecyclableBufferedInputStream
        // Locking the stream object serializes this change with any other code that locks the same
        // stream.
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    @Throws(IOException::class)
    override fun onDecodeComplete(bitmapPool: BitmapPool, bitmap: Bitmap?) {
        // A null exception means decoding went through, and the bitmap is left to the caller.
        val exception = (second as ExceptionHolder).exception
        if (exception != null) {
            // The decoded bitmap goes back to the pool before the stored exception is rethrown, so
            // it is not lost.
            if (bitmap != null) {
                bitmapPool.put(bitmap)
            }
            throw exception
        }
    }

    @Throws(IOException::class)
    override fun readChunk(reader: ByteReader, length: Int) {
        // The one-element IntArray is a mutable offset kept across calls, so consecutive chunks
        // land back to back in the byte array in first: reading 100 then 50 fills 0 to 99, then
        // 100 to 149.
        val offset = second as IntArray
        try {
            // The offset advances only after a successful read. The reader is closed either way.
            reader.read(first as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            reader.close()
        }
    }

    @Throws(IOException::class)
    override fun findSeekPoint(input: ExtractorInput, targetTimestamp: Long): SeekPoint {
        val startPosition = input.getPosition()
        // Scans at most 20000 bytes from the current position. With 50000 bytes left it peeks
        // 20000; with 6000 left it peeks 6000.
        val bytesToSearch = minOf(20000L, input.getLength() - startPosition).toInt()
        val parsableByteArray = second as ParsableByteArray
        // reset sets the buffer's limit to bytesToSearch and its position to 0, dropping what an
        // earlier search left there.
        parsableByteArray.reset(bytesToSearch)
        // Peeked bytes are not consumed, so the input's read position is unchanged when the search
        // returns.
        input.peekFully(parsableByteArray.data, 0, bytesToSearch)
        var lastPackEnd = -1
        var lastPackStart = -1
        // This value stands for "no timestamp seen yet" until a pack with a usable timestamp is
        // found.
        var lastTimestamp = -9223372036854775807L

        // A start code takes four bytes, so a tail shorter than that ends the scan.
        while (parsableByteArray.bytesLeft() >= 4) {
            // Moves forward one byte at a time until a 442 start code lines up at the current
            // position.
            if (StartCodeReader.readIntAt(parsableByteArray.position, parsableByteArray.data) != 442) {
                parsableByteArray.skipBytes(1)
                continue
            }
            parsableByteArray.skipBytes(4)
            val scrValue = O4_2.c(parsableByteArray)
            // A scrValue equal to the no-timestamp marker leaves lastTimestamp and lastPackStart
            // as they were, but the pack is still skipped below.
            if (scrValue != -9223372036854775807L) {
                val timestamp = (first as TimestampAdjuster).adjustTsTimestamp(scrValue)
                // The first timestamp past the target is returned as is, with the search start
                // position. A later overshoot returns the position recorded for the previous
                // timestamped pack.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        // For example, with target 5000 and a first timestamp of 9000, the result
                        // reports 9000 at startPosition, telling the caller the target lies
                        // earlier.
                        return SeekPoint.overestimatedResult(timestamp, startPosition)
                    }
                    // lastPackStart is an index into the peeked window, so adding startPosition
                    // turns it into a stream position.
                    return SeekPoint.targetFoundResult(startPosition + lastPackStart)
                }
                // A timestamp that is at or before the target but within 100000 of it is close
                // enough, so the current position is returned.
                if (timestamp + 100000L > targetTimestamp) {
                    // With target 250000, a timestamp of 200000 is close enough (200000 + 100000 >
                    // 250000), while 100000 is not and is only remembered.
                    return SeekPoint.targetFoundResult(startPosition + parsableByteArray.position)
                }
                // Remembered so that an overshoot on a later pack can fall back to this one.
                lastPackStart = parsableByteArray.position
                lastTimestamp = timestamp
            }

            // Skips the rest of the pack header, the system header and the following PES packets.
            val dataLimit = parsableByteArray.limit()
            // The labelled run block lets the system-header branch leave early with
            // return@skipPackHeader and still reach the lastPackEnd update.
            run skipPackHeader@{
                // A header cut off by the end of the window ends the scan by jumping to the limit.
                if (parsableByteArray.bytesLeft() < 10) {
                    parsableByteArray.setPosition(dataLimit)
                } else {
                    // Skipping nine bytes and reading one uses exactly the ten bytes checked
                    // above.
                    parsableByteArray.skipBytes(9)
                    // Only the low three bits count, so the stuffing length is always 0 to 7
                    // bytes.
                    val stuffingLength = parsableByteArray.readUnsignedByte() and 7
                    if (parsableByteArray.bytesLeft() < stuffingLength) {
                        parsableByteArray.setPosition(dataLimit)
                    } else {
                        parsableByteArray.skipBytes(stuffingLength)
                        if (parsableByteArray.bytesLeft() >= 4) {
                            // An optional 443 header follows the pack header. It is skipped using
                            // its 16-bit length.
                            if (StartCodeReader.readIntAt(parsableByteArray.position, parsableByteArray.data) == 443) {
                                parsableByteArray.skipBytes(4)
                                // readUnsignedShort gives 0 to 65535, so the length is never
                                // negative, and the check below catches one that overruns the
                                // window.
                                val systemHeaderLength = parsableByteArray.readUnsignedShort()
                                if (parsableByteArray.bytesLeft() < systemHeaderLength) {
                                    parsableByteArray.setPosition(dataLimit)
                                    return@skipPackHeader
                                }
                                parsableByteArray.skipBytes(systemHeaderLength)
                            }
                            while (parsableByteArray.bytesLeft() >= 4) {
                                val startCode = StartCodeReader.readIntAt(parsableByteArray.position, parsableByteArray.data)
                                // Stops at the next 442 pack, at 441, or at any word whose first
                                // three bytes are not 00 00 01.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                // After the four-byte code come two length bytes, so each packet
                                // takes 6 + packetLength bytes: a packet of length 10 found at
                                // position 100 ends at 116.
                                parsableByteArray.skipBytes(4)
                                if (parsableByteArray.bytesLeft() < 2) {
                                    parsableByteArray.setPosition(dataLimit)
                                    break
                                }
                                val packetLength = parsableByteArray.readUnsignedShort()
                                // A packet length running past the buffer is clamped to the limit,
                                // which ends the outer loop.
                                parsableByteArray.setPosition(minOf(parsableByteArray.limit(), parsableByteArray.position + packetLength))
                            }
                        } else {
                            // Fewer than four bytes after the stuffing also ends the scan at the
                            // limit.
                            parsableByteArray.setPosition(dataLimit)
                        }
                    }
                }
            }
            // Updated after every pack, including packs without a usable timestamp.
            lastPackEnd = parsableByteArray.position
        }
        // Every timestamp in the window was before the target, so the last one is returned with
        // the end of the last pack.
        if (lastTimestamp != -9223372036854775807L) {
            // For example, with target 900000 and timestamps 100000 and 300000 in the window, the
            // result carries 300000 and points past the last scanned pack, so the caller searches
            // later in the stream.
            return SeekPoint.underestimatedResult(lastTimestamp, startPosition + lastPackEnd)
        }
        // Reached when no pack in the window had a usable timestamp, which includes an empty
        // window.
        return SeekPoint.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    override fun onSeekFinished() {
        val parsableByteArray = second as ParsableByteArray
        val emptyData = AndroidCompat.EMPTY_BYTE_ARRAY
        // Swaps in an empty array so the search buffer is not held after seeking.
        parsableByteArray.reset(emptyData, emptyData.size)
    }


    @Throws(RemoteException::class, GoogleAuthException::class, IOException::class)
    override fun callService(binder: IBinder?): Any? {
        I_2.b
        val service: S_2?
        if (binder == null) {
            service = null
        } else {
            val localInterface = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService")
            // A local S_2 is used as it is; otherwise a y_2 is built over the binder with that
            // descriptor and the value 3.
            service = if (localInterface is S_2) localInterface else y_2(binder, "com.google.android.auth.IAuthManagerService", 3)
        }
        val accountName = second as String?
        val options = first as Bundle?
        val proxy: ServiceProxy = service as y_2
        // The request parcel holds the interface token, then the account name from second, then
        // the options bundle from first.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeString(accountName)
        com.google.android.gms.internal.auth.f_2.b(parcel, options)
        // Transaction code 2 is sent. A null reply bundle becomes IOException, and a false
        // booleanResult becomes GoogleAuthException carrying "Error".
        val reply = proxy.transact(2, parcel)
        // The reply is turned into a bundle and recycled right after, so nothing below reads the
        // reply parcel.
        val bundle = com.google.android.gms.internal.auth.f_2.a(reply, Bundle.CREATOR) as Bundle?
        reply.recycle()
        if (bundle == null) {
            Logger2.DEFAULT.warn("Service call returned null.")
            throw IOException("Service unavailable.")
        }
        // Error is read before the check so GoogleAuthException can carry it; a bundle without
        // booleanResult reads as false and throws too, while a true result returns null whatever
        // Error holds.
        val error = bundle.getString("Error")
        if (!bundle.getBoolean("booleanResult")) {
            throw GoogleAuthException(error)
        }
        return null
    }

    override fun then(o: Any?): Task<Any?> {
        // o must be a non-null Boolean; anything else fails this cast.
        val enabled = o as Boolean
        val controller = second as com.google.firebase.crashlytics.internal.common.a_2
        // When disabled, every stored crash report is deleted and an already completed task is
        // returned.
        if (!enabled) {
            FirebaseLogger.DEFAULT.verbose("Deleting cached crash reports...")
            val fileStore = controller.g
            val filter = com.google.firebase.crashlytics.internal.common.a_2.r
            // Only files in filesDir that match the filter a_2.r are removed, and each delete
            // result is ignored, so a file that can't be deleted simply stays.
            for (file in FileStore.safeList(fileStore.filesDir.listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportsStore = controller.m.b.b
            FileUtils.deleteAll(FileStore.safeList(reportsStore.priorityReportsDir.listFiles()))
            FileUtils.deleteAll(FileStore.safeList(reportsStore.nativeReportsDir.listFiles()))
            FileUtils.deleteAll(FileStore.safeList(reportsStore.reportsDir.listFiles()))
            controller.q.d(null)
            return Preconditions.forResult(null)
        }
        FirebaseLogger.DEFAULT.debug("Sending cached crash reports...", null)
        val booleanValue = enabled
        val arbiter = controller.b
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        // Approving data collection comes before chaining on the task in first.
        arbiter.dataCollectionApproval.trySetResult(null)
        // onSuccessTask runs the H2_2 continuation on the executor from controller.e.a only after
        // the task in first succeeds; a failed or cancelled task skips it and the returned task
        // fails the same way.
        return (first as Task<*>).onSuccessTask(controller.e.a, H2_2(19, this))
    }

    fun isViewWithinBounds(view: View): Boolean {
        val boundFlags = second as LayoutAnchorState
        val callback = first as P0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        val childStart = callback.a(view)
        val childEnd = callback.e(view)
        boundFlags.parentStart = parentStart
        boundFlags.parentEnd = parentEnd
        boundFlags.childStart = childStart
        boundFlags.childEnd = childEnd
        // All four values are set before the flags, because boundsMatch reads them together.
        boundFlags.flags = 24579
        return boundFlags.boundsMatch()
    }

    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val boundFlags = second as LayoutAnchorState
        val callback = first as P0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        // Walks from fromIndex toward toIndex, excluding toIndex, in either direction. Equal
        // indexes search nothing.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        // For example, fromIndex 5 and toIndex 2 checks children 5, 4 and 3.
        while (index != toIndex) {
            val child = callback.d(index)
            val childStart = callback.a(child)
            val childEnd = callback.e(child)
            // All four positions are rewritten for each child before matching, so no value from
            // the previous child reaches the check.
            boundFlags.parentStart = parentStart
            boundFlags.parentEnd = parentEnd
            boundFlags.childStart = childStart
            boundFlags.childEnd = childEnd
            // A preferred match returns at once. An acceptable match is only remembered, and a
            // later one replaces an earlier one.
            if (preferredFlags != 0) {
                boundFlags.flags = preferredFlags
                if (boundFlags.boundsMatch()) {
                    return child
                }
            }
            // A zero flag set turns that check off.
            if (acceptableFlags != 0) {
                boundFlags.flags = acceptableFlags
                if (boundFlags.boundsMatch()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        // Without a preferred match this is the last acceptable child in walk order, or null when
        // none matched.
        return acceptableMatch
    }

    fun onAnalyticsMessage(id: Int, bundle: Bundle) {
        val logger = FirebaseLogger.DEFAULT
        val locale = Locale.US
        // Every message is logged with its id and extras before any check, including those later
        // dropped for lacking a name.
        logger.verbose("Analytics listener received message. ID: " + id + ", Extras: " + bundle)
        val name = bundle.getString("name")
        // Messages without a name are ignored. Missing params become an empty bundle.
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            // Events whose "_o" is "clx" go to the listener in first. All others go to the one in
            // second, and a null listener drops the event.
            val listener: AnalyticsEventListener? = if ("clx" == params.getString("_o")) {
                first as AnalyticsEventListenerImpl?
            } else {
                second as AnalyticsMessageListener?
            }
            listener?.onEvent(name, params)
        }
    }

    fun onFontResult(result: FontRequestResult) {
        // Both outcomes go to the executor in second and never run inline, so the callback runs
        // wherever that executor runs its tasks.
        val executor = second as g_2
        val callback = first as FontCallback
        val resultCode = result.result
        // Result 0 delivers the typeface. Any other code is passed on to the callback as is.
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(TypefaceCallbackTask(5, callback, typeface))
            return
        }
        executor.execute(RunnableTask(callback, resultCode, 5))
    }

    fun readGservicesValue(): Any? {
        val holder = first as U1_2
        val key = second as String
        val contentResolver = holder.a.contentResolver
        val cache = N1_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        // All access to the shared cache maps happens under this lock. The provider query below
        // runs outside it.
        synchronized(cache) {
            // On first use the maps are created and an observer is registered. Later, a set flag
            // clears every map and issues a new token.
            if (cache.b == null) {
                // The flag is cleared at setup so that the first read after registration doesn't
                // wipe the map just made.
                cache.a.set(false)
                cache.b = HashMap(16, 1.0f)
                cache.g = Any()
                // The observer is registered only when b is first built, and this method never
                // unregisters it.
                contentResolver.registerContentObserver(O1_2.a, true, com.google.android.gms.internal.auth.l_2(cache))
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear()
                cache.c.clear()
                cache.d.clear()
                cache.e.clear()
                cache.f.clear()
                // A new Any() makes the old token unequal by identity, which the === check at the
                // end relies on.
                cache.g = Any()
            }
            // The token taken here lets the store below detect a reset that happened during the
            // query.
            version = cache.g
            // A cached entry, even a missing value, is returned without querying again.
            if (cache.b.containsKey(key)) {
                return cache.b[key] as String?
            }
        }

        val uri = O1_2.a
        var value: String? = null
        try {
            // Any failure to get a client, a null cursor or a RemoteException becomes zzjk. It is
            // answered with null and nothing is cached.
            val client = contentResolver.acquireUnstableContentProviderClient(uri)
                ?: throw zzjk("Unable to acquire ContentProviderClient")
            try {
                try {
                    // The key is passed as the only selection argument. Only the first row's
                    // second column is read.
                    val cursor = client.query(uri, null, null, arrayOf(key), null)
                    try {
                        if (cursor == null) {
                            throw zzjk("ContentProvider query returned null cursor")
                        }
                        if (cursor.moveToFirst()) {
                            // Column 1 is read as a String; a null there leaves value null, the
                            // same as no row at all.
                            value = cursor.getString(1)
                        }
                    } catch (e: Throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                        }
                        throw e
                    }
                    // On success the cursor is closed here; on any error the catch above closes it
                    // and attaches a close failure to the original error instead of replacing it.
                    cursor.close()
                } catch (e: RemoteException) {
                    throw zzjk("ContentProvider query failed", e)
                }
            } catch (e: Throwable) {
                client.release()
                throw e
            }
            // The client is released on both paths: before a failure propagates and after success.
            client.release()
        } catch (e: zzjk) {
            return null
        }

        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // A result is cached only if no reset replaced the token while the provider was
            // queried.
            if (version === cache.g) {
                cache.b.put(key, value)
            }
        }
        return value
    }

    fun add(value: Any?, name: String?) {
        // The value goes through Kotlin's toString, which turns null into the text null; each
        // entry is appended, so kind 15's toString lists them in insertion order.
        val entry = P2_2.C(name, "=", value.toString())
        (first as ArrayList<Any?>).add(entry)
    }

    fun getBackendFactory(name: String): CctBackendFactory? {
        // The backend map is built once from service meta-data. It is stored even when empty, so
        // the lookup is not repeated.
        if ((second as Map<*, *>?) == null) {
            val context = first as Context
            var bundle: Bundle?
            try {
                // Any failed lookup leaves bundle null, which below gives an empty map rather than
                // an exception.
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        // Only the meta-data bundle is read from the service info.
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val backendNames = HashMap<String, String>()
                for (metaKey in bundle.keySet()) {
                    val metaValue = bundle.get(metaKey)
                    // A key "backend:p.F" with value "a, b" maps both "a" and "b" to "p.F". Here 8
                    // is the length of "backend:", and blank entries are skipped.
                    if (metaValue is String && metaKey.startsWith("backend:")) {
                        // When two keys list the same name, the later key in iteration order wins,
                        // and a Bundle gives no fixed key order.
                        val names = metaValue.split(",")
                        for (part in names) {
                            val trimmed = part.trim()
                            if (!trimmed.isEmpty()) {
                                backendNames.put(trimmed, metaKey.substring(8))
                            }
                        }
                    }
                }
                backends = backendNames
            }
            // This method never rebuilds the stored map for the instance, even when discovery
            // failed and gave the empty map.
            second = backends
        }
        // A name with no registered class gives null without trying to load anything.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // The class needs a no-argument constructor. Reflection failures are logged and give
            // null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    fun getOrCreateRequestManager(context: Context, glide: Glide, lifecycle: Lifecycle, manager: FragmentManager, isParentVisible: Boolean): RequestManager {
        // assertMainThread throws when called off the main thread, which is what lets the
        // unsynchronized map below be used without a lock.
        GlideUtil.assertMainThread()
        GlideUtil.assertMainThread()
        // This map is a plain HashMap, so it is only touched on the main thread. It holds one
        // manager per Lifecycle.
        val requestManagers = first as HashMap<Lifecycle, RequestManager>
        val existing = requestManagers[lifecycle]
        if (existing == null) {
            val glideLifecycle = LifecycleListener(lifecycle)
            val treeNode = MultiSource(this, manager)
            val requestManager = RequestManager(glide, glideLifecycle, treeNode, context)
            requestManagers[lifecycle] = requestManager
            glideLifecycle.addListener(LifecycleListenerCallback(this, lifecycle))
            // A new manager is started at once only when its parent is already visible.
            if (isParentVisible) {
                requestManager.onStart()
            }
            return requestManager
        }
        // A cached manager is returned as is; manager and isParentVisible matter only when a new
        // one is created.
        return existing
    }

    companion object {
        @JvmStatic
        fun escapedJsonStrings(vararg value: String): TaggedWrapper {
            try {
                // One escaped form per input, index for index; all are built in one shared Buffer2
                // that each readByteString drains.
                val escapedValue = arrayOfNulls<ByteString>(value.size)
                val output = Buffer2()
                for (index in value.indices) {
                    val text = value[index]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    // Each string is wrapped in quotes. Characters that need no escape are copied
                    // in runs starting at last.
                    output.writeByte(34)
                    val length = text.length
                    var last = 0
                    for (i in 0 until length) {
                        val ch = text[i]
                        val replacement: String
                        // Below 0x80 the table decides, and a null entry means the character is
                        // kept. Above that, only U+2028 and U+2029 are escaped.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The unescaped run from last up to i is flushed before the replacement,
                        // so the characters keep their order.
                        if (last < i) {
                            output.writeUtf8(last, i, text)
                        }
                        output.writeUtf8(replacement)
                        last = i + 1
                    }
                    // The tail after the last escape is written here; a string with nothing to
                    // escape is copied in one piece.
                    if (last < length) {
                        output.writeUtf8(last, length, text)
                    }
                    output.writeByte(34)
                    // Drops the leading quote and keeps the trailing one.
                    output.readByte()
                    // Reading the whole size empties the buffer, so the next string starts from
                    // nothing.
                    escapedValue[index] = output.readByteString(output.size)
                }
                // The input array is cloned so that later changes by the caller do not desync it
                // from the encoded forms.
                return TaggedWrapper(28, value.clone(), ByteStringUtil.of(escapedValue))
            } catch (e: IOException) {
                // An IOException becomes an AssertionError, so callers never handle a checked
                // exception from this method.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: Options): AnimatedImageResource {
            // HeaderDecodedListener gets the requested width, height and options while the header
            // is decoded; unreadable data makes decodeDrawable throw IOException itself.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                // Any other drawable, such as a still image decoded to a BitmapDrawable, is
                // refused rather than wrapped.
                throw IOException("Received unexpected drawable type for animated image, failing: " + drawable)
            } else {
                return AnimatedImageResource(1, drawable)
            }
        }

        @JvmStatic
        fun isStorableResponse(httpResponse: HttpResponse, cacheRequest: CacheRequest): Boolean {
            val code = httpResponse.code
            // For example, a 302 with max-age=60 passes this switch, a bare 302 does not, and 500
            // always returns false.
            when (code) {
                // Only these status codes may be stored. The 302 and 307 codes qualify only with
                // explicit freshness: Expires, max-age, public or private.
                200, 410, 414, 501, 203, 204 -> Unit
                307, 302 -> {
                    if (httpResponse.header("Expires") == null && httpResponse.cacheControl().maxAgeSeconds == -1 && !httpResponse.cacheControl().isPublic && !httpResponse.cacheControl().isPrivate) {
                        return false
                    }
                }
                // These codes go on to the no-store checks with no freshness requirement.
                308, 404, 405, 300, 301 -> Unit
                else -> return false
            }
            // A no-store directive on either the response or the request prevents storing.
            if (!httpResponse.cacheControl().noStore) {
                // The request's cache control is parsed once and kept on the request for later
                // calls.
                var requestCacheControl = cacheRequest.lazyCacheControl
                if (requestCacheControl == null) {
                    // Parsing happens only when the response allows storing, so a no-store
                    // response never parses the request headers.
                    requestCacheControl = CacheControl.parse(cacheRequest.headers)
                    cacheRequest.lazyCacheControl = requestCacheControl
                }
                if (!requestCacheControl.noStore) {
                    return true
                }
            }
            // Reached for a no-store response or a no-store request.
            return false
        }
    }
}
