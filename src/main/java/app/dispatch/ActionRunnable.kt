package app.dispatch

import actions.StartupFactory
import android.content.Intent
import android.graphics.Typeface
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.Violation
import app.activity.getStatusBarHeight
import app.activity.isNetworkAvailable
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import app.analytics.IntentConsumer
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener as ListCallback
import app.callback.StateCallback
import app.capture.BaseCapturePrinter
import app.compute.ActivityStrictMode
import app.concurrent.CloseGuardReporter
import app.concurrent.ForwardingTask
import app.concurrent.ResultFuture
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding as ActivityBinding
import app.media.DispatchRunnable
import app.mediautil.MediaLog
import app.mediautil.NetworkStateReporter
import app.report.ChangeReporter
import app.core.AppPreferences
import app.tasks.ControllerCallback
import app.tasks.ControllerInfo
import app.tasks.ControllerRegistry
import app.tasks.ControllerStub
import app.tasks.MediaItemBinder
import app.tasks.PlayerConnector
import app.tasks.SessionResult
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import com.evtavo.office.pg.control.PGControl
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/** Runs one of several deferred actions, selected by [kind], on [target] and [argument]. */
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * errorCode is not kept; only the throwable reaches onBillingError.
     */
    constructor(target: BillingClientManager, errorCode: Int, throwable: Throwable?) : this(6, target, throwable)

    /**
     * purchaseInfo is not kept; only productId reaches onProductPurchased.
     */
    constructor(target: BillingClientManager, productId: String, purchaseInfo: PurchaseInfo?) : this(9, target, productId)

    /**
     * controllerInfo is not kept; kind 19 just runs the runnable.
     */
    constructor(target: PlayerConnector, controllerInfo: ControllerInfo, runnable: Runnable) : this(19, target, runnable)

    /**
     * Each kind expects fixed types for target and argument; a mismatch fails the cast with
     * ClassCastException. Any kind not listed, including negatives, falls to the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as RecycleBinActivity
                val binding = argument as ActivityBinding
                // The native ad loads only when the network is up, the trash placement is enabled
                // and the user is not premium. In every other case the ad container goes to d_2.d
                // instead.
                if (isNetworkAvailable(activity) &&
                    isPlacementEnabled(AdPlacement.TRASH_NATIVE) &&
                    !AppPreferences.isPremium()
                ) {
                    AdLoader.loadNativeAd(
                        activity,
                        AdIdManager.getDisplayAdId(AdPlacement.TRASH_NATIVE),
                        CallbackDispatcher(0, activity),
                        StartupFactory(26)
                    )
                } else {
                    val constraintLayout = binding.layoutAd.root
                    com.bumptech.glide.d_2.d(constraintLayout)
                }
            }
            1 -> {
                val activity = target as RecycleBinActivity
                val selectedFiles = argument as ArrayList<String>
                activity.showLoading()
                activity.viewModel.delete(selectedFiles)
            }
            2 -> {
                val activity = target as SafeFolderActivity
                val selectedFiles = argument as ArrayList<String>
                activity.showLoading()
                activity.viewModel.delete(selectedFiles)
            }
            3 -> {
                val activity = target as SafePreviewActivity
                val filesToDelete = argument as ArrayList<String>
                activity.runOnUiThread(DispatchRunnable(14, activity))
                // fromTrash picks which view model receives the delete.
                if (activity.fromTrash) {
                    (activity.recycleBinViewModel as RecycleBinViewModel).delete(filesToDelete)
                } else {
                    (activity.safeFolderViewModel as SafeFolderViewModel).delete(filesToDelete)
                }
                // The preview is closed right after the delete is issued.
                activity.onBackPressed()
            }
            4 -> {
                val fragment = target as AllFileFragment
                val file = argument as BaseDocumentFile
                // A null path becomes an empty entry rather than being dropped, so each list holds
                // one entry per file.
                fragment.categoryViewModel.deleteFav(listOf(file.path ?: ""))
                fragment.categoryViewModel.deleteRecent(listOf(file.path ?: ""))
                fragment.categoryViewModel.sendToRepository(FileType.DOCUMENT, listOf(file.path ?: ""))
                // Reloads after favourites, recents and the repository have all been updated.
                fragment.categoryViewModel.loadData(fragment.fileType)
            }
            5 -> {
                val fragment = target as AllFileFragment
                val docsToDelete = argument as ArrayList<BaseDocumentFile>
                fragment.categoryViewModel.deleteFav(docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.deleteRecent(docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.sendToRepository(fragment.fileType, docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.loadData(fragment.fileType)
            }
            6 -> {
                val manager = target as BillingClientManager
                val throwable = argument as Throwable?
                manager.listener.onBillingError(throwable)
            }
            7 -> {
                val callback = target as ListCallback
                val value = argument as ArrayList<*>
                callback.onSkuDetailsResponse(value as ArrayList<SkuDetails>)
            }
            8 -> {
                val callback = target as ListCallback
                val value = argument as String
                callback.onBillingError(value)
            }
            9 -> {
                val manager = target as BillingClientManager
                val productId = argument as String
                manager.listener.onProductPurchased(productId)
            }
            10 -> {
                val fragment = target as DocumentFragment
                val file = argument as BaseDocumentFile
                fragment.activityViewModel.deleteFav(listOf(file.path ?: ""))
                fragment.activityViewModel.deleteRecent(listOf(file.path ?: ""))
                fragment.activityViewModel.setPathsForType(FileType.DOCUMENT, listOf(file.path ?: ""))
                // The refresh comes last, after all three path updates.
                DocumentViewModel.refreshDocuments(fragment.activityViewModel)
            }
            11 -> {
                val fragment = target as DocumentFragment
                val docsToDelete = argument as ArrayList<BaseDocumentFile>
                fragment.activityViewModel.deleteFav(docsToDelete.map { it.path ?: "" })
                fragment.activityViewModel.deleteRecent(docsToDelete.map { it.path ?: "" })
                fragment.activityViewModel.setPathsForType(FileType.DOCUMENT, docsToDelete.map { it.path ?: "" })
                DocumentViewModel.refreshDocuments(fragment.activityViewModel)
            }
            12 -> {
                val lp = target as ConstraintLayout.LayoutParams
                val activity = argument as VideoPlayerActivity
                // Moves the view down by the status bar height.
                lp.topMargin = getStatusBarHeight(activity)
            }
            13 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // Rethrown after logging, so the violation escapes run() instead of being
                // swallowed.
                throw violation
            }
            14 -> {
                val lambda = target as IntentConsumer
                lambda.consume(argument as Intent)
            }
            15 -> {
                val task = target as ActivityStrictMode
                val reporter = argument as ChangeReporter
                // Any Exception from compute goes to the reporter rather than out of run(); Errors
                // are not caught.
                try {
                    reporter.setResult(task.compute())
                } catch (throwable: Exception) {
                    reporter.setException(throwable)
                }
            }
            16 -> {
                val transition = target as androidx.constraintlayout.motion.widget.d_2
                val views = argument as Array<View>
                // A tag key of -1 means that step is skipped. Views get a timestamp under p and
                // have their q tag cleared.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            17 -> {
                val connector = target as PlayerConnector
                val binder = argument as MediaItemBinder
                val stub = connector.sessionHolder

                // The binder is stored on the connector before the listener is attached and before
                // the change is broadcast.
                connector.mediaItemBinder = binder

                binder.customLayout = connector.customLayout

                val playerListener = PlayerConnector.PlayerListener(connector, binder)

                binder.addListener(playerListener)

                connector.playerListener = playerListener

                // A RemoteException is only logged, so the session is still set active and
                // playerInfo is still refreshed.
                try {
                    stub.broadcastCallback.onPlayerChanged(0, binder)
                } catch (e: RemoteException) {
                    MediaLog.warn("MSImplBase", "Exception in using media1 API", e)
                }

                stub.sessionState.setActive(true)

                connector.playerInfo = binder.createPlayerInfo()
                connector.onAvailableCommandsChanged(binder.availableCommands())
            }
            18 -> {
                val connector = target as PlayerConnector
                val rc = argument as com.google.common.util.concurrent.SettableFuture<Any?>
                rc.set(connector.buildState())
            }
            19 -> {
                val connector = target as PlayerConnector
                val command = argument as Runnable
                command.run()
            }
            20 -> {
                val result = target as ResultFuture<*>
                val resultReceiver = argument as ResultReceiver
                // The receiver always gets exactly one send. Cancellation maps to code 1, while
                // failure or interruption maps to -1.
                val value: SessionResult = try {
                    val sessionResult = result.value as SessionResult
                    MediaLog.checkNotNull(sessionResult, "SessionResult must not be null")
                    sessionResult
                } catch (e: CancellationException) {
                    MediaLog.logError("MediaSessionLegacyStub", "Custom command cancelled", e)
                    SessionResult(1)
                } catch (e: ExecutionException) {
                    MediaLog.logError("MediaSessionLegacyStub", "Custom command failed", e)
                    SessionResult(-1)
                } catch (e: InterruptedException) {
                    MediaLog.logError("MediaSessionLegacyStub", "Custom command failed", e)
                    SessionResult(-1)
                }
                resultReceiver.send(value.resultCode, value.extras)
            }
            21 -> {
                val stub = target as ControllerStub
                val callback = argument as ControllerCallback
                val registry = stub.registry
                val controller = registry.findController(callback.asBinder())
                // A callback whose binder is not registered is ignored.
                if (controller != null) {
                    registry.removeController(controller)
                }
            }
            22 -> {
                val stub = target as ControllerStub
                val controllerInfo = argument as ControllerInfo
                val registry = stub.registry
                // The check and the setting of flushing happen under registry.lock, so only one
                // flush starts per entry. Entries that are already flushing or have no pending
                // commands are skipped.
                synchronized(registry.lock) {
                    val entry = registry.records.get(controllerInfo) as ControllerRegistry.ControllerEntry?
                    if (entry != null && !entry.flushing && !entry.pendingCommands.isEmpty()) {
                        entry.flushing = true
                        registry.flushCommands(entry)
                    }
                }
            }
            23 -> {
                val reporter = target as NetworkStateReporter
                val callback = argument as StateCallback
                callback.onResult(reporter.currentState())
            }
            24 -> {
                val wrapper = target as com.google.common.util.concurrent.c_2<*>
                val future = argument as ForwardingTask<*>
                // The future is cancelled, without interrupting, only when the wrapper's value is
                // a CloseGuardReporter.
                if (wrapper.value is CloseGuardReporter) {
                    future.cancel(false)
                }
            }
            25 -> {
                val command = target as Runnable
                @Suppress("INVISIBLE_REFERENCE") val releaser = argument as androidx.room.TransactionExecutor
                // releaser.scheduleNext() runs in finally, so it is reached even when command throws; the
                // exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    @Suppress("INVISIBLE_REFERENCE") releaser.scheduleNext()
                }
            }
            26 -> {
                @Suppress("INVISIBLE_REFERENCE") val callbackWrapper = target as androidx.window.layout.adapter.sidecar.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val info = argument as androidx.window.layout.WindowLayoutInfo
                @Suppress("INVISIBLE_REFERENCE") callbackWrapper.callback.accept(info)
            }
            27 -> {
                val printer = target as BaseCapturePrinter
                val typeface = argument as Typeface
                printer.onTypefaceLoaded(typeface)
            }
            28 -> {
                PGControl.e(target as PGControl, argument as PGControl)
            }
            else -> {
                PGControl.d(target as PGControl, argument)
            }
        }
    }
}
