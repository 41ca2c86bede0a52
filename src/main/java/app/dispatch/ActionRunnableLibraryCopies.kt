// Library copies moved verbatim out of ActionRunnable: decompiled internals of anjlab in-app billing
// (BillingProcessor's error, purchase and SKU-details posts: the two billing constructors, kinds 6
// to 9), androidx.fragment (strict mode violation, 13), Firebase (intent consumer, 14), a
// callback-to-future adapter (15), ConstraintLayout MotionLayout (view transition tags, 16), media3
// session (player connector, controller registry, custom command results, network state: the
// connector constructor, kinds 17 to 23), Guava futures (24), Room (transaction executor, 25),
// androidx.window (sidecar layout callback, 26), androidx.core fonts (typeface loaded, 27) and the
// office-document engine (presentation control, 28 and the other kinds).
// No code constructs ActionRunnable with these kinds; this file stays out of the build.
package app.dispatch

import android.content.Intent
import android.graphics.Typeface
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import androidx.fragment.app.strictmode.Violation
import app.analytics.IntentConsumer
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener as ListCallback
import app.callback.StateCallback
import app.capture.BaseCapturePrinter
import app.compute.ActivityStrictMode
import app.concurrent.CloseGuardReporter
import app.concurrent.ForwardingTask
import app.concurrent.ResultFuture
import app.mediautil.MediaLog
import app.mediautil.NetworkStateReporter
import app.report.ChangeReporter
import app.tasks.ControllerCallback
import app.tasks.ControllerInfo
import app.tasks.ControllerRegistry
import app.tasks.ControllerStub
import app.tasks.MediaItemBinder
import app.tasks.PlayerConnector
import app.tasks.SessionResult
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import com.evtavo.office.pg.control.PGControl
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Runs one deferred call picked by kind, with target as the receiver and argument as the single
 * value handed to it. Each branch casts both to the types its kind expects, so a kind paired with
 * the wrong objects fails with a ClassCastException only when run() executes, not when the object
 * is built. The secondary constructors pick the kind from the shape of their parameters, so their
 * callers never pass a kind themselves.
 */
private class ActionRunnableLibraryCopies(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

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
     * Dispatch is one when on kind. Every kind without its own branch, such as 0 to 5, 10 to 12
     * and anything above 28, lands in else, which casts target to PGControl, so those kinds need a
     * PGControl target.
     */
    override fun run() {
        when (kind) {
            // Kinds 6 and 9 take a BillingClientManager and call through its listener, while 7 and
            // 8 take the listener-style callback directly as target.
            6 -> {
                val manager = target as BillingClientManager
                // argument is cast to a nullable Throwable, so a null argument is accepted and
                // handed on as null.
                val throwable = argument as Throwable?
                manager.listener.onBillingError(throwable)
            }
            7 -> {
                val callback = target as ListCallback
                // The list is cast first to a raw ArrayList and then to ArrayList<SkuDetails>.
                // Element types are erased and not checked here, so a list holding other objects
                // fails only where the callback reads an element.
                val value = argument as ArrayList<*>
                callback.onSkuDetailsResponse(value as ArrayList<SkuDetails>)
            }
            8 -> {
                val callback = target as ListCallback
                // Unlike kind 6, this error path needs a non-null String argument, and a null
                // fails the cast before the callback is reached.
                val value = argument as String
                callback.onBillingError(value)
            }
            9 -> {
                val manager = target as BillingClientManager
                // The product ID is the only data passed on, and a null argument fails the String
                // cast.
                val productId = argument as String
                manager.listener.onProductPurchased(productId)
            }
            13 -> {
                val fragmentName = target as String
                // The log entry carries the violation as its throwable, so its stack trace is
                // printed with the fragment name before the throw below.
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // Rethrown after logging, so the violation escapes run() instead of being
                // swallowed.
                throw violation
            }
            14 -> {
                val lambda = target as IntentConsumer
                // The intent is handed to consume unchanged and synchronously, on the thread
                // running this runnable. A null argument fails the cast.
                lambda.consume(argument as Intent)
            }
            15 -> {
                val task = target as ActivityStrictMode
                val reporter = argument as ChangeReporter
                // Any Exception from compute goes to the reporter rather than out of run(); Errors
                // are not caught.
                try {
                    // The call to setResult is inside the try as well, so an Exception thrown by
                    // setResult itself is also handed to setException.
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
                        // Each view takes its own System.nanoTime() reading, so views later in the
                        // array get stamps equal to or larger than earlier ones.
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                // The two checks are independent. When both keys are set, every view is stamped in
                // the first loop and then has the other tag cleared in the second.
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            17 -> {
                val connector = target as PlayerConnector
                val binder = argument as MediaItemBinder
                // The session stub is read from the connector before the new binder is stored, and
                // it is used below for the broadcast and for activation.
                val stub = connector.sessionHolder

                // The binder is stored on the connector before the listener is attached and before
                // the change is broadcast.
                connector.mediaItemBinder = binder

                // The connector's current custom layout is copied onto the incoming binder before
                // the listener is attached.
                binder.customLayout = connector.customLayout

                // The listener is built for this exact connector and binder pair. It is added to
                // the binder and then kept on the connector in playerListener.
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

                // playerInfo and the available commands are both taken from the new binder after
                // the broadcast, so they match the binder stored above.
                connector.playerInfo = binder.createPlayerInfo()
                connector.onAvailableCommandsChanged(binder.availableCommands())
            }
            18 -> {
                val connector = target as PlayerConnector
                val rc = argument as com.google.common.util.concurrent.SettableFuture<Any?>
                // The future is completed with whatever buildState returns. If buildState throws,
                // the exception leaves run() and the future is not set here.
                rc.set(connector.buildState())
            }
            19 -> {
                val connector = target as PlayerConnector
                val command = argument as Runnable
                // The runnable runs synchronously on the thread that calls run(), and anything it
                // throws propagates out.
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
                // The code and extras come from whichever branch produced value. A cancelled
                // command, for example, sends the resultCode and extras of SessionResult(1).
                resultReceiver.send(value.resultCode, value.extras)
            }
            21 -> {
                val stub = target as ControllerStub
                val callback = argument as ControllerCallback
                val registry = stub.registry
                // The lookup uses the callback's binder, not the callback object, so another
                // callback wrapping the same binder removes the same controller.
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
                        // flushing is set before flushCommands is called and while the lock is
                        // still held, so a second kind-22 run for the same controller sees the
                        // flag and skips the entry.
                        registry.flushCommands(entry)
                    }
                }
            }
            23 -> {
                val reporter = target as NetworkStateReporter
                val callback = argument as StateCallback
                // The state is read when this runs, not when the runnable was built, so the
                // callback gets the reporter's state at delivery time.
                callback.onResult(reporter.currentState())
            }
            24 -> {
                val wrapper = target as com.google.common.util.concurrent.c_2<*>
                val future = argument as ForwardingTask<*>
                // The future is cancelled, without interrupting, only when the wrapper's value is
                // a CloseGuardReporter.
                if (wrapper.value is CloseGuardReporter) {
                    // With false, a task that is already running is not interrupted. The cancel
                    // call only marks the future cancelled if it has not already completed.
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
                // The layout info is forwarded unchanged to the wrapped callback, on the thread
                // running this runnable.
                @Suppress("INVISIBLE_REFERENCE") callbackWrapper.callback.accept(info)
            }
            27 -> {
                val printer = target as BaseCapturePrinter
                val typeface = argument as Typeface
                // The typeface is handed straight to onTypefaceLoaded, and a null argument fails
                // the cast before the printer is reached.
                printer.onTypefaceLoaded(typeface)
            }
            28 -> {
                // Kind 28 needs both target and argument to be PGControl instances. The else
                // branch below passes argument without a cast, so there it may be any object or
                // null.
                PGControl.e(target as PGControl, argument as PGControl)
            }
            else -> {
                PGControl.d(target as PGControl, argument)
            }
        }
    }
}
