package app.dispatch

import android.content.Intent
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import kotlin.Function1 as SuccessCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import com.google.android.material.button.MaterialButton
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyQuestionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding as BrowseState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding as DownloadRequest
import app.activity.createIntentWithExtras as createIntent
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
import app.dispatch2.SafeFolderClickListener
import messaging.TopicSubscriptionCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * One object implements many single-method callback interfaces. `kind` picks the branch inside
 * methods that serve several uses, and `target` is cast to whatever that branch expects, so a kind
 * that doesn't match its target fails with ClassCastException only when the callback fires.
 */
class DispatchingCallback(val kind: Int, val target: Any?) :
    t0.F0_2,
    q1.b_2,
    Kc.a_2,
    OnSuccessListener<Any?>,
    k0.a_2,
    OnCompleteListener<Any?>,
    y3.j,
    Tb.e_2,
    p1.w_2,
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

    @Throws(RemoteException::class)
    override fun a(session: V2.y_2, seq: Int) {
        val params = target as X1.W_2
        session.a(seq, params)
    }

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
                Log.d("EventGDTLogger", "Session Event Type: " + event.a.name)
                json.toByteArray(Ve.c_2.a)
            }
        }
    }

    override fun b(value: Any?) {
        val activity = target as SearchActivity
        val result = value as ActivityResult
        val data = result.data
        // -1 is Activity.RESULT_OK; cancelled results or results without data leave the search
        // field unchanged.
        if (data != null && result.resultCode == -1) {
            val matches = data.getStringArrayListExtra("android.speech.extra.RESULTS")!!
            val text: String = matches[0]
            // Only the first recognition result is used, and an empty string is not written.
            if (text.length > 0) {
                (activity.getBinding() as DownloadRequest).edtSearch.setText(text)
            }
        }
    }

    override fun c(controller: V2.t0_2, info: V2.z_2) {
        (target as a2.g_2).accept(controller)
    }

    override fun d(connector: V2.D_2, info: V2.z_2, seq: Int): Any? {
        return when (kind) {
            17 -> {
                val items = target as ImmutableList<*>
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

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            8 -> {
                val callback = target as TopicSubscriptionCallback
                // Success needs both a successful task and a non-empty token; every other outcome
                // reports false exactly once.
                if (task.isSuccessful) {
                    val token = task.result as String?
                    if (token != null && token.length != 0) {
                        val messaging = FirebaseMessaging.getInstance()
                        Log.e("TAG", "subscribeToTopic: subscribed file_manager")
                        messaging.h.q(A3.F_2(20))
                        messaging.h.q(A3.F_2(21))
                        // Returning here keeps the failure log and the second invoke from running.
                        callback.invoke(true)
                        return
                    }
                }
                Log.e("TAG", "subscribeToTopic: ID was empty or task failed", task.exception)
                callback.invoke(false)
            }
            13 -> Rc.J_2.b(target as Intent)
            14 -> (target as Rc.L_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun g() {
        val activity = target as StorageActivity
        try {
            // Re-navigates to the path of the breadcrumb's last item.
            activity.navigateTo((activity.getBinding() as BrowseState).breadcrumbs.getLastItem().path)
        } catch (e: Exception) {
            // Navigation errors are ignored
        }
    }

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
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    @Throws(IOException::class)
    fun i(request: D8.p_2): V9.b_2 {
        val backend = target as V9.c_2
        val url = request.b as URL
        val tag = Ga.d0_2.v("CctTransportBackend")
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
        val apiKey = request.c as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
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
                    val nextRequestMillis = W9.C_2.a(BufferedReader(InputStreamReader(it))).a
                    return V9.b_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return V9.b_2(responseCode, URL(location), 0L)
    }

    override fun k(view: View, insets: p1.n0_2): p1.n0_2 {
        val activity = target as VerifyQuestionActivity
        val impl = insets.a
        val imeVisible = impl.p(8)
        val imeBottom = impl.g(8).d
        val bars = impl.g(519)
        view.setPadding(bars.a, bars.b, bars.c, bars.d)
        val btnSave: View = (activity.binding as ActivityVerifyQuestionBinding).btnSave
        val params = btnSave.layoutParams as ViewGroup.MarginLayoutParams
        // With the keyboard shown, the button sits at the keyboard's bottom inset; otherwise a
        // fixed dimension is used.
        params.bottomMargin = if (!imeVisible) activity.resources.getDimensionPixelSize(2131165305) else imeBottom
        btnSave.layoutParams = params
        // Insets are returned unconsumed so child views still receive them.
        return insets
    }

    override fun then(value: Any?): Task<Any?> {
        return Tasks.forResult(target as Vc.i_2)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as RecycleBinActivity
                var handled = false
                if (item!!.itemId == 2131362098) {
                    // A repeated tap while already selecting changes nothing but still counts as
                    // handled.
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        val buttons = (activity.getBinding() as ActivityRecycleBinBinding).selectionBar
                        (buttons.leftButton as MaterialButton).setOnClickListener(ClickDispatcher(activity, 1))
                        (buttons.rightButton as MaterialButton).setOnClickListener(ClickDispatcher(activity, 2))
                        activity.trashAdapter.enableSelection()
                        // Every row is selected, and only after the adapter has selection enabled.
                        activity.selectIndices(activity.trashAdapter.items.indices)
                    }
                    handled = true
                }
                handled
            }
            4 -> {
                val activity = target as SafeFolderActivity
                var handled = false
                if (item!!.itemId == 2131362098) {
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        val buttons = (activity.getBinding() as ActivitySafeFolderBinding).selectionBar
                        (buttons.leftButton as MaterialButton).setOnClickListener(SafeFolderClickListener(activity, 0))
                        (buttons.rightButton as MaterialButton).setOnClickListener(SafeFolderClickListener(activity, 1))
                        activity.adapter.enableSelection()
                        activity.selectIndices(activity.adapter.items.indices)
                    }
                    handled = true
                }
                handled
            }
            6 -> {
                val activity = target as ScreenShootActivity
                val itemId = item!!.itemId
                if (itemId == 2131362095) {
                    activity.startActivity(
                        activity.createIntent(SearchActivity::class.java)
                    )
                } else {
                    // Unknown items return false so other handlers can take them.
                    if (itemId != 2131362098) {
                        return false
                    }
                    if (!activity.isActionModeActive) {
                        activity.startSelection()
                        activity.initSelectionLayout()
                        activity.adapter.enableSelection()
                        activity.selectIndices(activity.adapter.files.indices)
                    }
                }
                true
            }
            26 -> {
                val activity = target as ArchiveActivity
                val itemId: Int? = item?.itemId
                // This is the only branch that accepts a null item; it is treated as unhandled.
                if (itemId == null || itemId != 2131362098) {
                    if (itemId == null || itemId != 2131362095) {
                        return false
                    }
                    activity.startActivity(
                        activity.createIntent(
                            SearchActivity::class.java,
                            Pair("filter", "ARCHIVE")
                        )
                    )
                } else if (!activity.isActionModeActive) {
                    activity.startSelection()
                    activity.initSelectionLayout()
                    activity.adapter.enableSelection()
                    activity.selectIndices(activity.adapter.items.indices)
                }
                true
            }
            else -> {
                val activity = target as AudioDetailsActivity
                var handled = false
                if (item!!.itemId == 2131362095) {
                    activity.startActivity(
                        activity.createIntent(
                            SearchActivity::class.java,
                            Pair("filter", "AUDIO")
                        )
                    )
                    handled = true
                }
                handled
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (target as SuccessCallback<Any?, *>).invoke(result)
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
