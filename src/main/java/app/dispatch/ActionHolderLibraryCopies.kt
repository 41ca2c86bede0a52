// Library copies moved verbatim out of ActionHolder: decompiled internals of Firebase measurement
// (consent status, session tracking, event logging, unexpected-event interceptor, kind 22), Firebase
// messaging (onMessage) and its JSON encoders, BouncyCastle lattice crypto (Dilithium polynomial
// tables, kinds 15/16), the Google API client (request handler, kind 8), Glide engine factories
// (kinds 19 and other), media3's Matroska parser (block and integer elements), sshj SFTP (REALPATH),
// anjlab in-app billing (BillingProcessor setup listener) and a Play services task listener; UMP
// consent's provider member (zza, kind 14, which only consent/ConsentComponent, itself a left-out
// library copy, constructs).
// No code constructs ActionHolder with these kinds or calls these members; this file stays out of
// the build.
package app.dispatch

import analytics.EventInterceptor
import buffers.ObjectFactory
import com.android.billingclient.api.BillingClientStateListener
import com.google.android.gms.internal.measurement.p4_2
import completion.SuccessListener
import messaging.MessageListener
import requests.RequestHandler
import analytics.ConsentCodes
import analytics.LogChannel
import analytics.MeasurementLogger
import analytics.MeasurementService
import analytics.SessionTracker
import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.media3.common.ParserException
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.ContentDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.datasource.UdpDataSource
import com.anjlab.android.iab.v3.BillingProcessor as BillingManager
import com.anjlab.android.iab.v3.RestoreTask
import bounds.ArrayBounds
import client.ClientConfig
import color.ColorMapping
import com.android.billingclient.api.BillingResult
import com.google.android.gms.measurement.internal.zzjh
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import completion.TaskRecord
import app.adapter3.WrappedTarget
import decode.JobFactoryArgs
import digests.ShakeDigest
import engine.CacheProvider
import engine.LoadJob
import execution.TaskExecutor
import extractor.EncryptionData
import extractor.InputReader
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.io.StringWriter
import java.util.Arrays
import json.JsonEncoderConfig
import json.JsonEncoderContext
import lattice.LatticeParams
import lattice.Polynomial
import lattice.PolynomialVector
import lattice.Reduction
import loading.LoadJobArgs
import matroska.MatroskaParser
import matroska.TrackInfo
import net.schmizz.sshj.sftp.PacketType
import net.schmizz.sshj.sftp.SFTPException
import net.schmizz.sshj.sftp.f_2
import app.category.PathTaskCallback
import strings.StringHelper
import consent.ConsentComponent
import consent.ConsentInstance
import consent.ConsentProvider

private class ActionHolderLibraryCopies(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ObjectFactory, BillingClientStateListener, RequestHandler, MessageListener, p4_2, EventInterceptor, SuccessListener,
    ConsentProvider {

    companion object {
        /**
         * The method is static for Java callers. It returns an ActionHolder, not an instance of
         * this class, so the status is carried in that holder's target.
         */
        @JvmStatic
        fun fromCode(s: String?): ActionHolder {
            // Only a one-character code is looked up. Null, empty or longer strings all give
            // UNINITIALIZED.
            val status = if (!TextUtils.isEmpty(s) && s!!.length <= 1) ConsentCodes.statusOf(s[0]) else zzjh.UNINITIALIZED
            // Kind 22 marks a holder whose target is a consent status rather than an object to
            // dispatch to.
            return ActionHolder(22, status)
        }
    }

    override fun onUnexpectedEvent(appId: String?, bundle: Bundle?, eventName: String?) {
        // The cast runs before the appId check, so a target of another type fails with
        // ClassCastException even on a call that would otherwise be rejected.
        val eventLogger = target as com.google.android.gms.measurement.internal.b_2
        // This handler only accepts calls with a null or empty appId. Any real appId is rejected
        // before anything is logged.
        if (!TextUtils.isEmpty(appId)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The bundle is re-logged as an "_err" event with origin "auto", stamped with the current
        // wall-clock time.
        eventLogger.q1("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Kind 16 holds an array of PolynomialVector and any other kind holds an array of Polynomial,
     * one element per params.rows. The table methods below cast target to the array type they
     * expect, so the kind chosen here fixes which of them may be called.
     */
    constructor(params: LatticeParams, i: Int) : this(
        i,
        if (i == 16) {
            // params.rows sets the array length. Zero rows gives an empty array, and every table
            // loop below then runs no times.
            val rows = params.rows
            Array(rows) { PolynomialVector(params) }
        } else {
            val rows = params.rows
            // Each element gets its own Polynomial built from the shared params, so later in-place
            // edits to one row never touch another.
            Array(rows) { Polynomial(params) }
        }
    )

    /**
     * The config is not kept. Only the handler is stored, under kind 8.
     */
    constructor(config: ClientConfig, handler: RequestHandler) : this(8, handler)

    /**
     * Each call builds a new object from the args held in target. Nothing is cached, so two calls
     * give two separate objects.
     */
    override fun create(): Any {
        // Kind 19 builds the factory object from JobFactoryArgs. Every other kind expects target
        // to be LoadJobArgs.
        return when (kind) {
            19 -> {
                val args = target as JobFactoryArgs
                // Both fields are cast to the types the constructor expects, so a mismatch throws
                // when the object is created.
                com.bumptech.glide.load.engine.a_2(args.cacheProvider as CacheProvider, args.pool as PathTaskCallback)
            }
            else -> {
                val args = target as LoadJobArgs
                // All four executors share one type, so their position in this argument list is
                // the only thing that tells LoadJob which one is which.
                LoadJob(
                    args.diskExecutor as TaskExecutor, args.sourceExecutor as TaskExecutor,
                    args.unlimitedExecutor as TaskExecutor, args.animationExecutor as TaskExecutor,
                    args.jobListener as com.bumptech.glide.load.engine.b_2,
                    args.resourceListener as com.bumptech.glide.load.engine.b_2,
                    args.pool as PathTaskCallback
                )
            }
        }
    }

    /**
     * The call is forwarded with the same request, and a GoogleAuthIOException thrown by the
     * handler reaches this method's caller.
     */
    @Throws(GoogleAuthIOException::class)
    override fun onRequestError(request: com.google.api.client.http.a_2) {
        // A null handler makes this a no-op instead of a failure.
        val handler = target as RequestHandler?
        handler?.onRequestError(request)
    }
    /**
     * Messages are accepted and dropped; no state changes.
     */
    override fun onMessage(s: String?) {}

    /**
     * Declaring these exceptions lets Java callers catch end of input and interrupted I/O from
     * input apart from malformed data, which throws ParserException.
     */
    @Throws(
        ParserException::class,
        AssetDataSource.AssetDataSourceException::class,
        ContentDataSource.ContentDataSourceException::class,
        FileDataSource.FileDataSourceException::class,
        HttpDataSource.HttpDataSourceException::class,
        RawResourceDataSource.RawResourceDataSourceException::class,
        UdpDataSource.UdpDataSourceException::class,
        EOFException::class,
        InterruptedIOException::class
    )
    /**
     * Reads one element whose body is binary, of the given size. The parser fields updated here
     * carry block state between calls: blockState 0 means the track number is still unread, 1
     * means the header is unread, and 2 means the sizes are known.
     */
    fun readBlock(id: Int, size: Int, input: InputReader) {
        // All block state lives in the parser, and the locals here are only aliases. Writes
        // through scratch or blockSampleSizes are therefore seen by later calls.
        val parser = target as MatroskaParser
        val varintDecoder = parser.varintDecoder
        val tracks = parser.tracks
        val seekIdBuffer = parser.seekIdBuffer
        val scratch = parser.scratch
        // Any id not listed below throws ParserException, so callers must pass only the binary
        // elements this method handles.
        when (id) {
            // Ids 161 and 163 share the block parsing. Only 163 commits samples and resets the
            // state at the end.
            161, 163 -> {
                // Re-entering with blockState 1 or 2 skips the track-number read, so an
                // interrupted block resumes instead of starting over.
                if (parser.blockState == 0) {
                    // lastLength is saved because the track-number bytes are subtracted from size
                    // below, when the payload length is worked out.
                    parser.blockTrackNumber = varintDecoder.readUnsignedVarint(input, false, true, 8).toInt()
                    parser.blockTrackNumberLength = varintDecoder.lastLength
                    // The duration is reset so that a value set for an earlier block does not
                    // carry into this one.
                    parser.blockDurationUs = -9223372036854775807L
                    parser.blockState = 1
                    // scratch is emptied, so the byte counts asked of readScratch below are
                    // measured from the start of this block's header.
                    scratch.reset(0)
                }
                // On a resume the track number saved by the earlier call is used, not a freshly
                // read one.
                val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
                if (track == null) {
                    // For a track that is not in the table, the rest of the element is skipped and
                    // the state goes back to 0, so the next block starts cleanly.
                    input.skipFully(size - parser.blockTrackNumberLength)
                    parser.blockState = 0
                    return
                }
                // The track must already have an output. A null here throws before any sample data
                // is read.
                track.output!!
                // This step is skipped when a block resumes at state 2, so the sizes and
                // timestamps already worked out are kept.
                if (parser.blockState == 1) {
                    // Scratch bytes 0 and 1 hold the relative timecode and byte 2 holds the flags.
                    parser.readScratch(input, 3)
                    // Bits 1 and 2 of the flags byte give the lacing mode, 0 to 3. For example,
                    // flags 0x06 give mode 3.
                    val lacing = (scratch.data[2].toInt() and 6) shr 1
                    if (lacing == 0) {
                        parser.blockSampleCount = 1
                        var sizes = parser.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            // An existing empty array is replaced by one of length 1; any other
                            // existing array already has room and is reused.
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        parser.blockSampleSizes = sizes
                        // Without lacing there is one sample, which is everything after the track
                        // number and the 3 header bytes.
                        sizes[0] = size - parser.blockTrackNumberLength - 3
                    } else {
                        // The total is now 4 bytes, so only the lace count at index 3 is newly
                        // read.
                        parser.readScratch(input, 4)
                        // The lace count byte stores the number of samples minus one. For example,
                        // 0 means one sample and 255 means 256.
                        val count = (scratch.data[3].toInt() and 255) + 1
                        parser.blockSampleCount = count
                        var sizes = parser.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(count)
                        } else if (sizes.size < count) {
                            // The new length is double the old one, or the needed count when that
                            // is larger. For example, an array of 4 grows to 8 for 6 samples and
                            // to 20 for 20 samples. Old contents are not copied, since every size
                            // is written again below.
                            sizes = IntArray(Math.max(sizes.size * 2, count))
                        }
                        parser.blockSampleSizes = sizes
                        if (lacing == 2) {
                            // Fixed-size lacing: every sample gets an equal share.
                            val remaining = size - parser.blockTrackNumberLength - 4
                            val sampleCount = parser.blockSampleCount
                            // Integer division drops any remainder. For example, 301 bytes over 3
                            // samples gives 100 each.
                            Arrays.fill(sizes, 0, sampleCount, remaining / sampleCount)
                        } else if (lacing == 1) {
                            // Xiph lacing: sizes are sums of bytes, ended by a byte below 255.
                            var totalSize = 0
                            var offset = 4
                            var sampleIndex = 0
                            // The loop covers every sample but the last, whose size is not coded
                            // and is worked out after the loop.
                            while (sampleIndex < parser.blockSampleCount - 1) {
                                // The slot is zeroed first because the array may still hold a size
                                // from an earlier block and the loop adds into it.
                                parser.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = offset + 1
                                    // Each pass reads one more lace byte.
                                    parser.readScratch(input, next)
                                    // Scratch indexes are absolute from the start of the block
                                    // header, because each readScratch call asks for the running
                                    // total of bytes.
                                    val byteValue = scratch.data[offset].toInt() and 255
                                    parser.blockSampleSizes[sampleIndex] += byteValue
                                    val sampleSize = parser.blockSampleSizes[sampleIndex]
                                    offset = next
                                    // A byte of 255 continues the same size. For example, bytes
                                    // 255, 255, 10 give a size of 520.
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample takes what is left. For example, with size 1000, a
                            // one-byte track number, and one earlier sample of 200 coded in one
                            // lace byte, offset is 5 and the last size is 1000 - 1 - 5 - 200 =
                            // 794.
                            parser.blockSampleSizes[parser.blockSampleCount - 1] =
                                size - parser.blockTrackNumberLength - offset - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: the first size is a varint, the others signed differences.
                            var totalSize = 0
                            var offset = 4
                            var sampleIndex = 0
                            // As in the other lacing mode, the last sample is left out of the loop
                            // and gets the remainder at the end.
                            while (sampleIndex < parser.blockSampleCount - 1) {
                                parser.blockSampleSizes[sampleIndex] = 0
                                // position points just past the first byte of the size, where any
                                // extra bytes of this varint begin.
                                var position = offset + 1
                                parser.readScratch(input, position)
                                // A zero first byte has no length-marker bit among its eight bits,
                                // so no width can be found.
                                if (scratch.data[offset].toInt() == 0) {
                                    throw ParserException.a("No valid varint length mask found", null)
                                }
                                var value = 0L
                                var end = position
                                // A nonzero first byte always has a set bit among its eight, so
                                // the loop below always breaks with value assigned.
                                var width = 0
                                // width is the count of extra bytes after the first one, found
                                // from the position of the highest set bit.
                                while (width < 8) {
                                    // mask moves down from 0x80. For example, a first byte 0x40
                                    // fails at 0x80, matches at 0x40, and gives width 1, meaning
                                    // one extra byte.
                                    val mask = 1 shl (7 - width)
                                    if ((scratch.data[offset].toInt() and mask) == 0) {
                                        width++
                                        continue
                                    }
                                    // end is the absolute index one past the last varint byte, so
                                    // readScratch extends scratch to exactly that length.
                                    end = position + width
                                    parser.readScratch(input, end)
                                    // The marker bit is cleared before the following bytes are
                                    // shifted in. For example, a single byte 0x85 gives 5.
                                    value = (scratch.data[offset].toInt() and 255 and mask.inv()).toLong()
                                    while (position < end) {
                                        // Each extra byte shifts in eight more bits, high byte
                                        // first. For example, bytes 0x40 0x64 give 0x0064, which
                                        // is 100.
                                        value = (value shl 8) or (scratch.data[position].toInt() and 255).toLong()
                                        position++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences, stored
                                        // with a bias of 2^(7*width+6)-1. For example, one byte
                                        // 0xBF gives 0 and 0x80 gives -63.
                                        value -= (1L shl (width * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The range check runs before toInt, so an out-of-range value is
                                // rejected instead of being silently truncated.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.a(
                                        "EBML lacing sample size out of range.",
                                        null
                                    )
                                }
                                var sampleSize = value.toInt()
                                val sampleSizes = parser.blockSampleSizes
                                if (sampleIndex != 0) {
                                    // Each difference is applied to the previous sample's size, so
                                    // sizes 100, +5, -10 become 100, 105, 95.
                                    sampleSize += sampleSizes[sampleIndex - 1]
                                }
                                sampleSizes[sampleIndex] = sampleSize
                                // totalSize collects every coded size, so the last sample can take
                                // the remainder.
                                totalSize += sampleSize
                                sampleIndex++
                                offset = end
                            }
                            // As with the other lacing mode, offset already includes the 4 header
                            // bytes.
                            parser.blockSampleSizes[parser.blockSampleCount - 1] =
                                size - parser.blockTrackNumberLength - offset - totalSize
                        }
                    }
                    // data is read at indexes 0 and 1, the timecode bytes that were read first in
                    // this block.
                    val data = scratch.data
                    // data[0] is sign-extended, so the 16-bit timecode is signed. For example,
                    // bytes 0xFF 0xFE give -2.
                    val high = data[0].toInt() shl 8
                    // The mask is applied before or, because these infix calls run left to right.
                    // The result is therefore (data[1] and 255) or high.
                    val timecode = data[1].toInt() and 255 or high
                    val clusterTimeUs = parser.clusterTimecodeUs
                    // The cluster time comes from id 231 in readIntegerElement. If no cluster
                    // timecode has arrived since the last one, the earlier cluster's time is used.
                    parser.blockTimeUs = clusterTimeUs + parser.scaleTimecodeToUs(timecode.toLong())
                    // Flag 1 is set for tracks of type 2 whatever the id. Otherwise it is set only
                    // when the id is 163 and bit 0x80 of the flags byte is set.
                    parser.blockFlags = if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 128) != 128)) 0 else 1
                    // From here on the header is not parsed again if this block is resumed.
                    parser.blockState = 2
                    // Sample writing starts again from the first sample of this block.
                    parser.blockSampleIndex = 0
                }
                if (id == 163) {
                    // The loop starts at blockSampleIndex, which is increased only after a commit,
                    // so a resumed block continues after the last sample that was fully committed.
                    while (parser.blockSampleIndex < parser.blockSampleCount) {
                        val sampleSize: Int =
                            parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false)
                        val timeUs = parser.blockTimeUs
                        val index = parser.blockSampleIndex
                        // The default duration is in nanoseconds, so it is divided by 1000. For
                        // example, 20,000,000 ns at index 2 adds 40,000 us.
                        parser.commitSample(track, timeUs + index * track.defaultSampleDurationNs / 1000, parser.blockFlags, sampleSize, 0)
                        parser.blockSampleIndex++
                    }
                    // Returning to state 0 lets the next block start by reading its track number.
                    parser.blockState = 0
                } else {
                    // For id 161 the written sizes are stored back and the state stays at 2.
                    // Commit and reset are left to a later step, and id 165 relies on that state
                    // still being 2.
                    while (parser.blockSampleIndex < parser.blockSampleCount) {
                        val sampleSizes = parser.blockSampleSizes
                        // The stored size becomes whatever writeSampleData returns, in place of
                        // the laced size read earlier.
                        sampleSizes[parser.blockSampleIndex] =
                            parser.writeSampleData(input, track, sampleSizes[parser.blockSampleIndex], true)
                        parser.blockSampleIndex++
                    }
                }
            }
            165 -> {
                // Ids 165 arriving outside a parsed block are ignored without consuming the body.
                if (parser.blockState == 2) {
                    // The track number is the one saved by the block that set state 2.
                    val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
                    val additionalId = parser.blockAdditionalId
                    val additionalBuffer = parser.additionalBuffer
                    // Only additional id 4 on a track with codec "V_VP9" is kept. Any other data
                    // is skipped. A missing track throws at track!!.
                    if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                        // reset sizes the buffer to this element before readFully fills it from
                        // index 0.
                        additionalBuffer.reset(size)
                        input.readFully(additionalBuffer.data, 0, size)
                    } else {
                        // Skipping still consumes the body, so the input stays lined up with the
                        // next element.
                        input.skipFully(size)
                    }
                }
            }
            16877 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack
                // blockAddIdType is set by id 16871 in readIntegerElement. That element must come
                // before this one in the track entry for the body to be kept.
                val addIdType = track.blockAddIdType
                // Only these two blockAddIdType values keep the body, in dolbyVisionConfigBytes.
                // Any other value is skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size)
                } else {
                    // A new array of exactly size bytes replaces any earlier value.
                    track.dolbyVisionConfigBytes = ByteArray(size)
                    input.readFully(track.dolbyVisionConfigBytes, 0, size)
                }
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                // As with ids 25506 and 30322, a new array of size bytes is made each time, so a
                // repeated element replaces the earlier bytes.
                parser.currentTrack.sampleStrippedBytes = ByteArray(size)
                input.readFully(parser.currentTrack.sampleStrippedBytes, 0, size)
            }
            18402 -> {
                // Unlike the other track fields, the body here is read before assertInTrackEntry
                // runs, so its bytes are consumed even if that check throws.
                val bs = ByteArray(size)
                input.readFully(bs, 0, size)
                parser.assertInTrackEntry(id)
                // Any earlier cryptoData for the current track is replaced.
                parser.currentTrack.cryptoData = EncryptionData(1, bs, 0, 0)
            }
            21419 -> {
                // The buffer is cleared first, so a short id does not inherit high bytes left over
                // from the previous one.
                Arrays.fill(seekIdBuffer.data, 0.toByte())
                // Ids shorter than 4 bytes are right-aligned. For example, the bytes 0x12 0x34
                // read as 0x00001234. Sizes above 4 give a negative offset.
                input.readFully(seekIdBuffer.data, 4 - size, size)
                // The position goes back to 0, so the read takes all four bytes from the start of
                // the buffer.
                seekIdBuffer.setPosition(0)
                // The unsigned value is narrowed with toInt, so ids of 2^31 and above become
                // negative.
                parser.seekEntryId = seekIdBuffer.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecPrivate = ByteArray(size)
                input.readFully(parser.currentTrack.codecPrivate, 0, size)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.projectionData = ByteArray(size)
                input.readFully(parser.currentTrack.projectionData, 0, size)
            }
            else -> throw ParserException.a("Unexpected id: $id", null)
        }
    }

    /**
     * The method sends one request and reads one reply. The same remote charset is used to encode
     * the path and to decode the answer.
     */
    @Throws(SFTPException::class)
    fun resolvePath(s: String): String {
        val engine = target as f_2
        val request = engine.c(PacketType.REALPATH)
        // s is encoded with the remote charset, the same charset that later decodes the reply.
        request.putString(engine.f.remoteCharset, s)
        val response = engine.a(request)
        val charset = engine.f.remoteCharset
        response.F(PacketType.NAME)
        // Exactly one name entry is expected. Any other count throws.
        if (response.A().toInt() != 1) {
            // The exception message includes the reply's f field, so the failing packet can be
            // identified.
            throw SFTPException("Unexpected data in " + response.f + " packet")
        }
        val bs = response.u()
        // Decoding uses the charset read before the reply was checked, so the request and the
        // reply share one charset.
        return String(bs, charset)
    }

    /**
     * The method works in place on every polynomial of the array and needs the non-16 layout. It
     * assumes each coeffs array has at least 256 entries; a shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    fun normalizeTables() {
        // Adds 8380417 to negative coefficients only. The arithmetic shift gives -1 or 0 as a
        // mask, so -5 becomes 8380412 and non-negative values stay unchanged.
        val polys = target as Array<Polynomial>
        for (i in 0 until polys.size) {
            val poly = polys[i]
            for (k in 0 until 256) {
                poly.coeffs[k] += poly.coeffs[k] shr 31 and 8380417
            }
        }
    }

    /**
     * On IOException the failure is swallowed and whatever was written so far is returned, which
     * may be an empty or partial string.
     */
    fun toJsonString(o: Any?): String {
        val stringWriter = StringWriter()
        try {
            // The cast sits inside try, but a wrong target throws ClassCastException, which the
            // catch does not take, so that exception still escapes.
            val config = target as JsonEncoderConfig
            val context = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            context.add(o)
            // When add throws IOException, control jumps to the catch, so close and flush are
            // skipped.
            context.close()
            context.jsonWriter.flush()
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * The method needs the kind-16 layout. Each polynomial's coefficients come from its own digest
     * stream, so the result does not depend on the order in which rows are visited.
     */
    fun generateKeystream(bs: ByteArray) {
        val rows = target as Array<PolynomialVector>
        for (i in 0 until rows.size) {
            val row = rows[i]
            for (j in 0 until row.polys.size) {
                // Each polynomial is seeded with bs followed by j + (i << 8) as two little-endian
                // bytes. For example, i=1 and j=2 gives the bytes 0x02, 0x01.
                val short = (j + (i shl 8)).toShort()
                val poly = row.polys[j]
                val symmetric = poly.symmetric
                // The digest is cast to ShakeDigest, so a polynomial whose symmetric helper holds
                // another digest type throws here.
                val digest = symmetric.digest as ShakeDigest
                // Two bytes beyond the 840 squeezed bytes leave room for up to two carried-over
                // bytes in front of a later block.
                val buffer = ByteArray(842)
                // The digest is reset for every polynomial, so each output depends only on bs and
                // its own nonce.
                digest.reset()
                val nonce = byteArrayOf(short.toByte(), (short.toInt() shr 8).toByte())
                digest.update(0, bs.size, bs)
                digest.update(0, 2, nonce)
                // 840 is a multiple of both 3 and 168. For example, 840 % 3 is 0, so the first
                // refill carries no bytes over.
                digest.output(0, 840, buffer)
                // Sampling repeats until all 256 coefficients are filled. Each round appends to
                // count, starting from what was already accepted.
                var count = Polynomial.rejectUniform(poly, 0, 256, buffer, 840)
                var bufferLength = 840
                while (count < 256) {
                    // Keep the bytes left over from the last block before squeezing more.
                    val rest = bufferLength % 3
                    for (k in 0 until rest) {
                        buffer[k] = buffer[bufferLength - rest + k]
                    }
                    digest.output(rest, 168, buffer)
                    bufferLength = 168 + rest
                    // The return value is added to count, so it is the number of coefficients
                    // newly accepted, written from index count onward.
                    count += Polynomial.rejectUniform(poly, count, 256 - count, buffer, bufferLength)
                }
            }
        }
    }

    @Throws(ParserException::class)
    fun readIntegerElement(id: Int, value: Long) {
        val parser = target as MatroskaParser
        when (id) {
            131 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack
                // Like the other toInt fields below, only the low 32 bits of value are kept.
                val type = value.toInt()
                track.type = type
            }
            136 -> {
                parser.assertInTrackEntry(id)
                // Only exactly 1 counts as true; any other value, including 2, gives false.
                parser.currentTrack.flagDefault = value == 1L
            }
            155 -> {
                // readBlock resets this field at the start of each block, so a value set here
                // lasts only until the next block begins.
                parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            }
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }
            179 -> {
                parser.assertInCues(id)
                // Cue times are scaled to microseconds with the current timecodeScale, so that
                // value must be set before cues are read.
                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }
            // A value other than 3 throws. The check only validates; nothing is stored.
            16980 -> if (value != 3L) {
                throw ParserException.a("ContentCompAlgo $value not supported", null)
            }
            // Only versions 1 and 2 are accepted.
            17029 -> if (value < 1 || value > 2) {
                throw ParserException.a("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.a("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.a("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.a("AESSettingsCipherMode $value not supported", null)
            }
            21420 -> {
                // Stored positions are relative to the segment content. For example, 100 with a
                // segment start of 40 gives 140.
                parser.seekEntryPosition = value + parser.segmentContentPosition
            }
            21432 -> {
                parser.assertInTrackEntry(id)
                // Values 0, 1, 3 and 15 are mapped to 0, 2, 1 and 3. Any other value leaves
                // stereoMode unchanged.
                when (value.toInt()) {
                    0 -> {
                        parser.currentTrack.stereoMode = 0
                    }
                    1 -> {
                        parser.currentTrack.stereoMode = 2
                    }
                    3 -> {
                        parser.currentTrack.stereoMode = 1
                    }
                    15 -> {
                        parser.currentTrack.stereoMode = 3
                    }
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }
            21945 -> {
                parser.assertInTrackEntry(id)
                val range = value.toInt()
                // Values 1 and 2 are swapped when stored. Any other value leaves colorRange
                // unchanged.
                if (range == 1) {
                    parser.currentTrack.colorRange = 2
                } else if (range == 2) {
                    parser.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                val transfer = ColorMapping.transferFromIso(value.toInt())
                // -1 from the mapping means there is no match, so the earlier transfer value is
                // kept.
                if (transfer != -1) {
                    parser.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                // The flag is set even when the color space value has no mapping.
                parser.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.spaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                // The nanosecond value is stored as the full Long, with no narrowing.
                parser.currentTrack.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }
            231 -> {
                // This sets the base time that readBlock adds each block's relative timecode to.
                parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            }
            238 -> {
                // readBlock keeps the data for id 165 only when this value is 4.
                parser.blockAdditionalId = value.toInt()
            }
            241 -> {
                // Only the first cluster position for a cue point is kept. Later ones are ignored
                // until the flag is cleared.
                if (!parser.seenClusterPositionForCue) {
                    // assertInCues runs only for the first position, so later ones are skipped
                    // without that check.
                    parser.assertInCues(id)
                    parser.cueClusterPositions.add(value)
                    parser.seenClusterPositionForCue = true
                }
            }
            251 -> {
                // This method only ever sets the flag to true.
                parser.blockHasReferenceBlock = true
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                // readBlock uses this for the timestamps of the later samples in a laced block.
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> {
                parser.timecodeScale = value
            }
            16871 -> {
                parser.assertInTrackEntry(id)
                // readBlock reads this for id 16877 and keeps that body only for two values of
                // this field.
                parser.currentTrack.blockAddIdType = value.toInt()
            }
            20529 -> if (value != 0L) {
                throw ParserException.a("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.a("ContentEncodingScope $value not supported", null)
            }
            30114 -> {
                // Stored in nanoseconds without conversion.
                parser.blockDiscardPaddingNs = value
            }
            30321 -> {
                parser.assertInTrackEntry(id)
                // Values 0 to 3 are stored unchanged; any other value leaves projectionType as it
                // was.
                when (value.toInt()) {
                    0 -> {
                        parser.currentTrack.projectionType = 0
                    }
                    1 -> {
                        parser.currentTrack.projectionType = 1
                    }
                    2 -> {
                        parser.currentTrack.projectionType = 2
                    }
                    3 -> {
                        parser.currentTrack.projectionType = 3
                    }
                }
            }
        }
    }

    /**
     * Each pass pairs entries that are step apart, with step running 1, 2, 4 ... 128. The sum goes
     * in the lower slot and the Montgomery-reduced product of the negated zeta and the difference
     * goes in the upper slot. Zetas are used from index 255 down to 1, which is 255 in all. The
     * result replaces poly.coeffs with a new array.
     */
    fun buildTables() {
        // The method needs the non-16 layout and the kind-15 or similar holders.
        val polys = target as Array<Polynomial>
        var i = 0
        while (i < polys.size) {
            val poly = polys[i]
            val coeffs = poly.coeffs
            val length = ArrayBounds.lengthOf(0, coeffs.size)
            // The work is done on a copy, so poly.coeffs keeps its old array until the assignment
            // at the end.
            val ints = IntArray(length)
            System.arraycopy(coeffs, 0, ints, 0, Math.min(coeffs.size, length))
            // zetaIndex counts down from 256 and is shared by all passes, so each block of each
            // pass takes the next lower zeta.
            var zetaIndex = 256
            var step = 1
            while (step < 256) {
                var start = 0
                while (start < 256) {
                    val zeta = Reduction.zetas[--zetaIndex] * -1
                    var j = start
                    while (j < start + step) {
                        // t saves the lower entry, since that slot is overwritten before the
                        // difference is formed.
                        val t = ints[j]
                        ints[j] = ints[j + step] + t
                        ints[j + step] = t - ints[j + step]
                        // Only the difference is reduced. The sum in the lower slot is not reduced
                        // and can grow from pass to pass.
                        ints[j + step] = Reduction.montgomeryReduce(zeta.toLong() * ints[j + step])
                        j++
                    }
                    // After the inner loop j equals start + step, so this moves start forward by 2
                    // * step, to the next pair of blocks.
                    start = j + step
                }
                // step doubles each time, so the outer loop makes 8 passes.
                step = step shl 1
            }
            for (k in 0 until 256) {
                // Every coefficient gets one final Montgomery multiplication by the same constant.
                ints[k] = Reduction.montgomeryReduce(ints[k].toLong() * 41978L)
            }
            // Any other reference to the old coeffs array does not see the result.
            poly.coeffs = ints
            i++
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // The handler acts only on the response code. The debug message is used only when setup
        // fails.
        val manager = target as BillingManager
        // Code 0 is handled as success. The retry delay goes back to 1000 ms, and stored purchases
        // are restored only if they are not yet loaded.
        if (result.responseCode == 0) {
            manager.retryDelayMs = 1000L
            Log.d("GooglePlayConnection; ", "IsConnected")
            if (!manager.purchasesLoaded) {
                // RestoreTask gets the manager through its constructor and runs with no arguments.
                RestoreTask(manager).execute(*arrayOf<Void>())
            }
        } else {
            BillingManager.referenceDate
            // Any other code schedules a reconnect and reports the code with the result message.
            manager.scheduleReconnect()
            // The Throwable is made here only to carry the debug message; it is passed on, not
            // thrown.
            manager.reportError(result.responseCode, Throwable(result.debugMessage))
        }
    }

    /**
     * For each row i, other's polynomial i becomes the sum over j < params.columns of row[j] times
     * vector[j], coefficient by coefficient. The first product overwrites that polynomial's old
     * contents.
     */
    fun mergeTables(other: ActionHolder, vector: PolynomialVector) {
        // target must be the kind-16 table of rows. other must hold an Array<Polynomial> with at
        // least as many entries as there are rows.
        val vectorPolys = vector.polys
        val rows = target as Array<PolynomialVector>
        for (i in 0..rows.size - 1) {
            val poly = (other.target as Array<Polynomial>)[i]
            val row = rows[i]
            val params = poly.params
            val product = Polynomial(params)
            poly.multiplyPointwise(row.polys[0], vectorPolys[0])
            // params.columns of the result polynomial sets how many products are summed, so row
            // and vector must each have at least that many polynomials.
            for (j in 1 until params.columns) {
                product.multiplyPointwise(row.polys[j], vectorPolys[j])
                for (k in 0 until 256) {
                    // The sums are added without any reduction.
                    poly.coeffs[k] += product.coeffs[k]
                }
            }
        }
    }

    /**
     * Splits each coefficient c so that c = (high << 13) + low, with low in [-4095, 4096]. For
     * example, 10000 gives high 1 and low 1808. High stays in place and low goes to other at the
     * same index, so other needs at least as many polynomials.
     */
    fun splitTables(other: ActionHolder) {
        val polys = target as Array<Polynomial>
        for (i in 0..polys.size - 1) {
            val poly = polys[i]
            val lowPoly = (other.target as Array<Polynomial>)[i]
            for (k in 0 until 256) {
                // Adding 4095 before the shift rounds to the nearest multiple of 8192, with the
                // tie at 4096 going down. For example, 4096 gives high 0 and low 4096, while 4097
                // gives high 1 and low -4095.
                val iArr = intArrayOf((poly.coeffs[k] + 4095) shr 13, 0)
                iArr[1] = poly.coeffs[k] - (iArr[0] shl 13)
                poly.coeffs[k] = iArr[0]
                lowPoly.coeffs[k] = iArr[1]
            }
        }
    }

    /**
     * The success value is ignored; only the wrapped record's task is finished, and a target that
     * is not a WrappedTarget throws at the cast.
     */
    override fun onSuccess(obj: Any?) {
        ((target as WrappedTarget).inner as TaskRecord).task.finish()
    }

    /**
     * The method works in place on the first 256 coefficients of every polynomial in the non-16
     * layout.
     */
    fun reduceModulo() {
        val polys = target as Array<Polynomial>
        for (i in 0..polys.size - 1) {
            val poly = polys[i]
            for (k in 0 until 256) {
                val coeffs = poly.coeffs
                // The addition binds before shr, so the sum is what gets shifted. Small negative
                // values stay as they are; for example, -10 gives a shift of 0 and stays -10.
                val c = coeffs[k]
                // Subtracts the nearest multiple of 8380417, found by rounding at 2^22. For
                // example, 8380427 becomes 10, while 10 stays 10.
                coeffs[k] = c - ((4194304 + c shr 23) * 8380417)
            }
        }
    }
    fun checkForeground() {
        // target must be the SessionTracker. The same tracker's service supplies the preferences,
        // the logger and the session start.
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as MeasurementService
        val preferences = service.preferences
        // The preferences are checked before use, and so is the logger further down.
        MeasurementService.requirePreferences(preferences)
        // Nothing happens unless the session has timed out. After a timeout, a new session is
        // requested even when none is started now.
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            val currentPreferences = service.preferences
            MeasurementService.requirePreferences(currentPreferences)
            currentPreferences.startNewSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the object it is passed with this process's state, including
            // importance.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // A session starts here only when the process importance is 100, which the debug line
            // records as foreground.
            if (runningAppProcessInfo.importance == 100) {
                val logger = service.logger
                MeasurementService.requireLogger(logger)
                logger.debug.log("Detected application was in foreground")
                // startSession gets a fresh timestamp, not the one the timeout was tested against.
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun logEvent(level: Int, message: String?, list: List<*>, onService: Boolean, onClient: Boolean) {
        // level is lowered by one before the match, so levels 1, 2, 4 and 5 reach cases 0, 1, 3
        // and 4. Each branch fetches the logger again and checks it, so a missing logger fails in
        // whichever branch runs.
        val measurementLogger = target as MeasurementLogger
        val channel: LogChannel
        // Level 1 maps to verbose, 2 to an error channel, 4 to debug, and 5 to a warning channel.
        // Every other level, including 3, maps to info.
        channel = when (level - 1) {
            0 -> {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.verbose
            }
            // The service flag takes priority over the client flag when choosing the error or
            // warning channel.
            1 -> if (onService) {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.serviceError
            } else if (!onClient) {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.clientError
            } else {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.error
            }
            3 -> {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.debug
            }
            4 -> if (onService) {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.serviceWarning
            } else if (!onClient) {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.clientWarning
            } else {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.warning
            }
            else -> {
                val logger = (measurementLogger.service as MeasurementService).logger
                MeasurementService.requireLogger(logger)
                logger.info
            }
        }
        // Only one to three arguments are passed on. An empty list or more than three drops the
        // arguments and logs the message alone. Note that logThree takes the message first.
        when (list.size) {
            1 -> channel.logOne(list[0], message)
            2 -> channel.logTwo(list[0], list[1], message)
            3 -> channel.logThree(message, list[0], list[1], list[2])
            else -> channel.log(message)
        }
    }
    fun refreshSession(l: Long) {
        // l is both the time tested for a timeout and the time stored. Unlike checkForeground,
        // this method also calls checkInitialized and resets the app state on a timeout.
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        val service = tracker.service as MeasurementService
        val preferences = service.preferences
        MeasurementService.requirePreferences(preferences)
        // On timeout the session is flagged as new and the app state is reset.
        if (preferences.isSessionTimedOut(l)) {
            MeasurementService.requirePreferences(preferences)
            preferences.startNewSession.set(true)
            // resetSession runs only on a timeout, before lastSessionTime moves forward.
            service.appState().resetSession()
        }
        MeasurementService.requirePreferences(preferences)
        // The last session time is updated on every call, not only after a timeout.
        preferences.lastSessionTime.set(l)
        // The flag may also have been left set by an earlier call, such as checkForeground when
        // the importance was not 100.
        if (preferences.startNewSession.get()) {
            // When the service is disabled, startSession leaves the flag set, so each later
            // refresh tries again.
            startSession(l)
        }
    }

    override fun toString(): String {
        when (kind) {
            // Kind 15 prints each polynomial after its index, as "[0 p0,\n1 p1]". Other kinds use
            // the default form.
            15 -> {
                val polys = target as Array<Polynomial>
                var n = "["
                var i = 0
                while (true) {
                    if (i >= polys.size) {
                        break
                    }
                    n = n + i + " " + polys[i].toString()
                    if (i != polys.size - 1) {
                        // No separator follows the last entry, so an empty array prints as [].
                        n = StringHelper.concat(n, ",\n")
                    }
                    i++
                }
                return StringHelper.concat(n, "]")
            }
        }
        return super.toString()
    }
    fun startSession(l: Long) {
        // target must be the SessionTracker. l is the session start in milliseconds and becomes
        // both the stored time and the timestamp of the logged events.
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as MeasurementService
        // When the service is disabled, nothing is recorded and the new-session flag stays as it
        // was.
        if (service.isEnabled()) {
            val preferences = service.preferences
            MeasurementService.requirePreferences(preferences)
            preferences.lastSessionTime.set(l)
            // elapsedRealtime is only logged; the stored time and the events use l.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.requireLogger(logger)
            logger.debug.logOne(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds, so 5250 ms gives 5.
            val sessionId = l / 1000
            val eventLogger = service.eventLogger
            MeasurementService.requireEventLogger(eventLogger)
            // The id is passed to w1 before it is stored in preferences.
            eventLogger.w1(l, sessionId, "auto", "_sid")
            MeasurementService.requirePreferences(preferences)
            preferences.sessionId.set(sessionId)
            // The flag is cleared only after the id is stored, so a refresh will not start a
            // second session for the same timeout.
            preferences.startNewSession.set(false)
            val bundle = Bundle()
            // The same id is sent again in the _s event's bundle under _sid.
            bundle.putLong("_sid", sessionId)
            MeasurementService.requireEventLogger(eventLogger)
            eventLogger.t1("auto", "_s", bundle, l)
            // firstReferrer is read each time a session starts, and nothing here clears it, so
            // every session start repeats the _ssr event.
            val s = preferences.firstReferrer.get()
            // The "_ssr" event is sent only when a first referrer was saved.
            if (!TextUtils.isEmpty(s)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", s)
                MeasurementService.requireEventLogger(eventLogger)
                eventLogger.t1("auto", "_ssr", bundle2, l)
            }
        }
    }


    override fun zza(): Any {
        // The component's settings object is passed as it is, so all instances built from one
        // component share it.
        val component = target as ConsentComponent
        // A new instance is built on every call.
        return ConsentInstance(component.settings)
    }
}
