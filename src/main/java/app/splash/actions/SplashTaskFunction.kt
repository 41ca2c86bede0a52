/*
 * Runs one of eight small callback bodies chosen by kind, casting owner, arg and the invoke
 * argument to the types that branch expects, so a mismatch throws ClassCastException. The branches
 * fill the splash native ad view, track stream-copy progress, post a boolean result to the UI
 * thread, set extract status text, pass on player readiness, and build a state flow of recent
 * files. Only the last branch returns something other than Unit.
 */
package app.splash.actions

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.bootstrap.BootstrapProgressRunnable
import progress.UploadTracker as BootstrapState
import kotlin.Function1 as Callback
import app.database2.RecentDao2 as RecentDaoImpl
import app.dispatch2.DefinitionDispatcher as QueryBlock
import app.data.repository.RecentEntitiesFlow
import app.data.repository.RecentRepositoryImpl
import app.data.repository.RecentRepositoryImpl as RecentLocalSource
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPdfSplashBinding
import app.playback.MediaPlayerWrapper
import app.playback.PlaybackController
import androidx.room.coroutines.createFlow
import app.widget.NoticeManager
import app.widget.callback
import com.bumptech.glide.d_2
import com.melvalio.musicplayer.CrossFadePlayer
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.evtavo.office.system.k_2
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Callback that runs one of several small tasks, chosen by [kind], on [owner] and [arg].
 */
class SplashTaskFunction(
    private val kind: Int,
    private val owner: Any,
    private val arg: Any,
) : Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        when (kind) {
            // Fill the splash native ad layout with the loaded ad.
            0 -> {
                val activity = owner as PDFSplashActivity
                val ad = arg as NativeAd
                o as Activity
                val layout = (activity.binding as ActivityPdfSplashBinding).nativeAdLayout
                val root = layout.root as ConstraintLayout
                d_2.e(root)
                val adView = layout.mainView as NativeAdView
                val title: TextView = layout.titleText as MaterialTextView
                // Headline, body and call-to-action views are registered on the NativeAdView
                // first, and setNativeAd is called at the end, so every asset view is in place
                // when the ad is bound.
                adView.headlineView = title
                val description: TextView = layout.bodyText as MaterialTextView
                adView.bodyView = description
                val action: TextView = layout.actionButton as MaterialButton
                adView.callToActionView = action
                adView.mediaView = layout.mediaView as MediaView?
                if (ad.headline != null) {
                    d_2.e(title)
                    title.text = ad.headline
                } else {
                    d_2.d(title)
                }
                if (ad.body == null) {
                    d_2.d(description)
                } else {
                    d_2.e(description)
                    description.text = ad.body
                }
                if (ad.callToAction == null) {
                    val callToActionView = adView.callToActionView
                    if (callToActionView != null) {
                        d_2.d(callToActionView)
                    }
                } else {
                    val callToActionView = adView.callToActionView
                    if (callToActionView != null) {
                        d_2.e(callToActionView)
                    }
                    action.text = ad.callToAction
                }
                adView.setNativeAd(ad)
                return Unit
            }
            // Progress of a stream copy: keep the notice shown and post updates in 5 % steps.
            1 -> {
                val state = owner as BootstrapState
                val input = arg as InputStream
                val intValue = o as Int
                // The total is the bytes still available plus the count so far. For example, 300
                // available after 700 gives 1000. Because available() is only an estimate, the
                // total can shift between calls.
                val total = input.available() + intValue
                val notice = state.notice
                val manager = NoticeManager.getInstance()
                val callback = notice.callback
                // The check for whether the notice's callback is current or next runs while
                // holding manager.lock; if it is neither, the notice is shown again.
                val shown = synchronized(manager.lock) {
                    manager.isCurrentOrNext(callback)
                }
                if (!shown) {
                    state.notice.show()
                }
                val fraction = intValue.toDouble() / total
                // An update is posted only when progress has grown by more than 0.05. With
                // lastProgress at 0.30, a fraction of 0.34 is skipped, while 0.36 is posted and
                // becomes the new lastProgress.
                if (fraction > state.lastProgress + 0.05) {
                    state.activity.runOnUiThread(BootstrapProgressRunnable(state, intValue, total, 0))
                    state.lastProgress = fraction
                }
                return Unit
            }
            // Forward the result to the callback on the UI thread.
            2 -> {
                val activity = owner as Activity
                val callback = arg as Callback<Any?, Any?>
                val booleanValue = o as Boolean
                // The callback is not invoked here; it is handed with the boolean to k_2, and that
                // instance is posted with runOnUiThread.
                activity.runOnUiThread(k_2(callback, booleanValue, 2))
                return Unit
            }
            // Show the extraction status text.
            3 -> {
                val dialog = owner as ExtractDialog
                val name = arg as String
                o as Activity
                val binding = dialog.binding
                // Both the binding and its mainView are null-checked, so a dialog whose view is
                // gone gets no text and no exception.
                if (binding != null) {
                    val text = binding.mainView as MaterialTextView?
                    if (text != null) {
                        text.text = dialog.getString(2132019143) + " " + name
                    }
                }
                return Unit
            }
            4 -> {
                val player = owner as CrossFadePlayer
                val controller = arg as PlaybackController
                // The result is nullable, and the same possibly-null value is stored on the player
                // and passed to controller.
                val result = o as Boolean?
                player.isReady = result
                controller.invoke(result)
                return Unit
            }
            5 -> {
                val player = owner as MediaPlayerWrapper
                val controller = arg as PlaybackController
                // Unlike kind 4, the value is cast to a non-null Boolean, so null throws. When it
                // is true, play(null) runs before the controller hears the result.
                player.isReady = o as Boolean
                if (player.isReady) {
                    player.play(null)
                }
                controller.invoke(player.isReady)
                return Unit
            }
            6 -> {
                val callback = owner as Callback<Any?, Any?>
                val service = arg as MusicService
                val ready = o as Boolean
                // The callback hears the result before the service plays. Both change notices are
                // sent whether or not ready is true.
                callback.invoke(ready)
                if (ready) {
                    service.play()
                }
                service.notifyChange("com.example.musicplayer.metachanged")
                service.sendChangeBroadcast("com.example.musicplayer.metachanged")
                return Unit
            }
            // Recent files of the given type as a state flow.
            else -> {
                val repository = owner as RecentRepositoryImpl
                val viewModel = arg as RecentViewModel
                val type = o as FileType
                // Room's createFlow watches the tbl_recent table of the DAO's database and reruns
                // QueryBlock(9) whenever that table changes; false means the query is not run
                // inside a transaction.
                val entities = createFlow(
                    ((repository as RecentLocalSource).recentDao as RecentDaoImpl).database,
                    false, arrayOf("tbl_recent"),
                    QueryBlock(9),
                )
                val recentFlow = RecentEntitiesFlow(entities)
                val typedFlow = RecentViewModel.FileTypeFlow(recentFlow, type)
                // The entities pass through RecentEntitiesFlow, then FileTypeFlow with type, then
                // RecentFlowMapper, and flowOn moves everything upstream onto Dispatchers.IO.
                val mapped = RecentViewModel.RecentFlowMapper(typedFlow).flowOn(Dispatchers.IO)
                val scope = viewModel.viewModelScope
                // SharingStarted.Lazily starts collecting at the first subscriber and keeps
                // collecting for the life of viewModelScope. Until the first emission, the state
                // holds an empty map.
                return mapped.stateIn(scope, SharingStarted.Lazily, emptyMap<String, List<*>>())
            }
        }
    }
}
