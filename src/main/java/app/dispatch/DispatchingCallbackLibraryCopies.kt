// Library copies moved verbatim out of DispatchingCallback: decompiled internals of media3 session
// (MediaSession stub, controller and connector callbacks: the constructor, kinds 17, 18, 19, 21 and
// others), Firebase sessions and datatransport (session-event JSON, CCT backend request: kind 10 and
// others), Firebase Messaging (topic intents, kinds 13, 14 and the scheduled-future cancel), Gson
// (no-args constructor), a Firebase task continuation, a reference-holder callback (kinds 2 and
// others) and Material (end-icon touch exploration).
// No code constructs DispatchingCallback with these kinds; this file stays out of the build.
package app.dispatch

import android.content.Intent
import android.os.RemoteException
import android.os.SystemClock
import android.view.Surface
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks

/**
 * One object implements several callback interfaces. In methods shared by more than one kind, kind
 * picks the branch and target is cast to what that branch expects, so kind and target must be
 * paired at construction or the cast fails only when the callback fires. Methods without a when on
 * kind, such as a, c, h, i and then, behave the same for every kind.
 */
private class DispatchingCallbackLibraryCopies(val kind: Int, val target: Any?) :
    q1.b_2,
    Kc.a_2,
    Tb.e_2,
    d2.e_2,
    V2.E_2,
    V2.o0,
    a2.g_2,
    V2.m0_2,
    SuccessContinuation<Any?, Any?>,
    U9.g_2,
    com.google.gson.internal.k_2
{
    // This constructor always uses kind 19 and keeps only the stub; `info` is dropped.
    constructor(stub: V2.l0_2, info: V2.z_2) : this(19, stub)

    // A RemoteException from session.a is declared rather than caught, so it reaches whoever
    // invoked this callback.
    @Throws(RemoteException::class)
    override fun a(session: V2.y_2, seq: Int) {
        val params = target as X1.W_2
        session.a(seq, params)
    }

    // Kinds 18 and 19 have their own branches. Every other kind takes else, so target must be a
    // Surface for any kind not listed here.
    override fun accept(value: Any?) {
        when (kind) {
            18 -> {
                val speed = target as X1.U_2
                val controller = value as V2.t0_2
                controller.u(speed)
            }
            19 -> {
                val stub = target as V2.l0_2
                val controller = value as V2.t0_2
                // A null from get() ends the call without touching the controller, and so do a
                // connector whose e() is true or whose i() is false.
                val connector = stub.a.get() as V2.D_2?
                if (connector != null && !connector.e() && connector.i()) {
                    if (controller.n0() == 0) {
                        connector.k(controller)
                    } else {
                        a2.D_2.x(controller)
                    }
                }
            }
            else -> {
                val surface = target as Surface
                val controller = value as V2.t0_2
                controller.K(surface)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        // Kind 10 passes the value through after the cast; other kinds turn a session event into
        // JSON bytes in the charset held by Ve.c_2.a.
        return when (kind) {
            10 -> {
                value as I2.s_2
            }
            else -> {
                val event = value as Zc.D_2
                val json: String = Zc.E_2.b.i(event)
                // The event type name is logged at debug level on every conversion, before the
                // JSON is encoded to bytes.
                Log.d("EventGDTLogger", "Session Event Type: " + event.a.name)
                json.toByteArray(Ve.c_2.a)
            }
        }
    }
    // Whatever the kind, only the controller is forwarded, to target's accept.
    override fun c(controller: V2.t0_2, info: V2.z_2) {
        (target as a2.g_2).accept(controller)
    }

    override fun d(connector: V2.D_2, info: V2.z_2, seq: Int): Any? {
        return when (kind) {
            17 -> {
                val items = target as ImmutableList<*>
                // The list goes to connector.f, and its return value becomes this callback's
                // result.
                connector.f(items)
            }
            21 -> {
                val root = target as V2.o_2?
                val session = connector as V2.r_2
                // Only a valid root requested by System UI is served
                if (root == null || !root.b || info.a.a.a != "com.android.systemui") {
                    throw NullPointerException()
                }
                val future: Yb.w_2
                // When `session.f.o` is off, the future completes at once with the -6 result and
                // no item is built.
                if (!session.f.o) {
                    future = Yb.u_2.a0(V2.n_2.b(-6))
                } else {
                    val itemBuilder = X1.y_2()
                    itemBuilder.a = "androidx.media3.session.recent.root"
                    val metadataBuilder = androidx.media3.common.c_2()
                    metadataBuilder.p = true
                    metadataBuilder.q = false
                    itemBuilder.k = X1.N_2(metadataBuilder)
                    val item = itemBuilder.a()
                    V2.n_2.c(item)
                    // elapsedRealtime is monotonic, so the stamp is unaffected by wall-clock
                    // changes.
                    future = Yb.u_2.a0(V2.n_2(0, SystemClock.elapsedRealtime(), root, item, 2))
                }
                future
            }
            else -> {
                val callback = target as V2.m0_2
                // The controller is forwarded and seq answered only while the connector's e() is
                // false; either way the same completed future is returned.
                if (!connector.e()) {
                    callback.c(connector.o, info)
                    V2.l0_2.m3(info, seq, V2.z0_2(0))
                }
                Yb.w_2.b
            }
        }
    }

    override fun e(reference: Kc.c_2) {
        when (kind) {
            2 -> {
                val holder = (target as Ac.a_2).a
                // The holder is cleared only when the reference is already empty; kinds 2 and
                // others differ only in the target type.
                if (reference.get() != null) {
                    throw ClassCastException()
                }
                holder.set(null)
            }
            else -> {
                val holder = (target as Ac.b_2).a
                if (reference.get() != null) {
                    throw ClassCastException()
                }
                holder.set(null)
            }
        }
    }

    // Kind alone decides the action, and the task passed in is not consulted. Any kind other than
    // 13 and 14 cancels target as a ScheduledFuture with false, so a task that is already running
    // is not interrupted.
    fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> Rc.J_2.b(target as Intent)
            14 -> (target as Rc.L_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    // newInstance is called with no arguments, so target must be a constructor that takes none.
    // Each reflection failure is rethrown as a RuntimeException whose message names the
    // constructor through hd.c_2.b.
    override fun h(): Any {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + hd.c_2.b(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // The exception thrown inside the constructor is unwrapped so the wrapper's cause is
            // the real failure, not the reflection wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + hd.c_2.b(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            // Here the IllegalAccessException itself is kept as the cause, unlike the unwrapped
            // cause used for InvocationTargetException above.
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    // Sends one request as a gzip-compressed JSON POST and returns a V9.b_2 holding the status
    // code, an optional redirect URL and the next-request delay in milliseconds. Encoding and
    // connection failures while sending are returned as 400 or 500 results instead of being
    // thrown. An IOException raised after the body is sent, such as from reading responseCode or
    // the response body, still propagates to the caller as declared.
    @Throws(IOException::class)
    fun i(request: D8.p_2): V9.b_2 {
        val backend = target as V9.c_2
        val url = request.b as URL
        val tag = Ga.d0_2.v("CctTransportBackend")
        // Level 4 is Log.INFO. It is checked first so the URL is formatted only when the message
        // would be written.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed here because a followed redirect would not carry the POST
        // body; they are reported through the redirect branch below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when request.c holds a non-null key. Otherwise the
        // request goes out without it.
        val apiKey = request.c as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // The connection failures are caught ahead of the general IOException, so an unreachable
        // or unknown host gives 500, while other IOExceptions during sending give 400.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val batch = request.d as W9.k_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.b as Fc.d_2
                    val jsonContext = Fc.e_2(writer, config.a, config.b, config.c, config.d)
                    jsonContext.h(batch)
                    jsonContext.j()
                    // The writer is never closed, so it is flushed so that its buffered characters
                    // reach the gzip stream before `use` finishes it and writes the trailer.
                    jsonContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // Transport failures become a synthetic 500 with no redirect and a zero next-request
            // delay, so callers see one result type rather than an exception.
            Ga.d0_2.n("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return V9.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Ga.d0_2.n("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return V9.b_2(500, null, 0L)
        } catch (e: EncodingException) {
            Ga.d0_2.n("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return V9.b_2(400, null, 0L)
        } catch (e: IOException) {
            Ga.d0_2.n("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return V9.b_2(400, null, 0L)
        }
        // Reading the status only after the body stream is closed keeps the whole request sent
        // before the response is awaited.
        val responseCode = connection.responseCode
        val statusTag = Ga.d0_2.v("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Ga.d0_2.j(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Ga.d0_2.j(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // 301, 302 and 307 skip the body and return the Location URL so the caller decides where
        // to resend. Any other status except 200 returns with code only and a zero delay.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // For example, a 404 returns (404, null, 0) without reading the body, while a 200 goes
            // on to parse the body for the delay.
            if (responseCode != 200) {
                return V9.b_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // For a 200 the redirect URL stays null, and only the delay comes from the
                    // parsed body.
                    val nextRequestMillis = W9.C_2.a(BufferedReader(InputStreamReader(it))).a
                    return V9.b_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return V9.b_2(responseCode, URL(location), 0L)
    }

    // The incoming value is not read. The result is a task already completed with target, cast to
    // Vc.i_2.
    override fun then(value: Any?): Task<Any?> {
        return Tasks.forResult(target as Vc.i_2)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as Ab.m_2
        val textView = delegate.h
        if (textView != null && !C3.a_2.I(textView)) {
            val endIconView = delegate.d
            // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and _YES. The end icon is hidden
            // from accessibility while touch exploration is on. Nothing changes when the text view
            // is null or I() holds.
            val importance = if (enabled) 2 else 1
            endIconView.importantForAccessibility = importance
        }
    }
}
