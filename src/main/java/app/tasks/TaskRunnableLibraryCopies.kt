// Library copies moved out of TaskRunnable (cases 0 to 4 and 6, with the kind-0 constructor):
// decompiled internal code of media3 session (MediaSessionImpl/MediaSessionStub connection and
// command handling), datatransport's DefaultScheduler and Crashlytics' user-metadata writer. No code
// constructs TaskRunnable with these kinds (the app uses 7, which takes the default case). This file
// stays out of the build.
package app.tasks

import android.os.RemoteException
import callbacks.ScheduleCallback
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CommonUtils
import dispatch.IndexedTask
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicBoolean
import logging.CrashLogger
import mediautil.Consumer
import mediautil.MediaUtil
import org.json.JSONObject
import reactive.Source
import scheduling.EventScheduler
import transport.TransportContext
import transport.TransportEvent
import usermeta.MetadataStore
import usermeta.UserDataJson
import usermeta.UserMetadata

/**
 * Each kind reads four untyped slots, first to fourth, and casts them to the types that kind
 * expects. A task built with slots for another kind fails with ClassCastException.
 */
private class TaskRunnableLibraryCopies {
    // Builds a kind 0 task; note that the two atomic flags go to different slots.
    constructor(viewModel: ExploreViewModel, shouldStop: AtomicBoolean, args: ExploreViewModel.ControllerInfo, running: AtomicBoolean) : 
        this(0, viewModel, shouldStop, running, args)
    /**
     * Runs the job for the given kind; kinds with no branch, such as 5, do nothing.
     */
    private fun libraryCopies(kind: Int) {
        when (kind) {
            0 -> {
                // Because of the constructor above, shouldStop sits in second and running in
                // third, which is the order these casts expect.
                val viewModel = first as ExploreViewModel
                val shouldStop = second as AtomicBoolean
                val running = third as AtomicBoolean
                val args = fourth as ExploreViewModel.ControllerInfo
                // Both the check and the branch run under viewModel.lock. When shouldStop is set,
                // no commands are flushed and running is set to true instead.
                synchronized(viewModel.lock) {
                    if (!shouldStop.get()) {
                        // flushCommands runs with viewModel.lock held, so any other code that
                        // synchronizes on that lock waits until it returns.
                        viewModel.flushCommands(args)
                    } else {
                        running.set(true)
                    }
                }
            }
            // Connects a controller to the session. It registers the controller with the manager,
            // builds the connection state and sends it through cb, and falls back to
            // onDisconnected whenever onConnected was not delivered.
            1 -> {
                val stub = first as ControllerStub
                val controller = second as Controller
                val connector = third as PlayerConnector
                val cb = fourth as FragmentRefreshRunnable
                val manager = stub.controllersManager
                // success is read in finally, so it is declared outside the try and starts false.
                var success = false
                try {
                    // The controller is removed from the pending set before anything else, so it
                    // leaves that set even if connecting fails.
                    stub.pendingControllers.remove(controller)
                    // A released connector skips straight to the finally block, where success is
                    // still false, so cb.onDisconnected is called.
                    if (!connector.isReleased()) {
                        val controllerCallback = controller.controllerCallback as ControllerStub.ControllerCallback
                        MediaUtil.checkNotNull(controllerCallback)
                        val iBinder = controllerCallback.callbackInterface.asBinder()
                        // The session and player command sets granted here are used twice: for
                        // addController and for the connection state below.
                        val connectionResult = connector.onConnect()
                        // A repeated connection request only logs a warning; the controller is
                        // still added again with the new command sets.
                        if (manager.isConnected(controller)) {
                            MediaUtil.warn("MediaSessionStub", "Controller $controller has sent connection request multiple times")
                        }
                        manager.addController(iBinder, controller, connectionResult.sessionCommands, connectionResult.playerCommands)
                        val sequenceCounter = manager.getSequenceCounter(controller)
                        MediaUtil.checkNotNull(sequenceCounter)
                        val playerWrapper = connector.playerWrapper
                        val playerInfo = stub.preparePlayerInfo(playerWrapper.createPlayerInfo())
                        // The state carries the commands granted by onConnect and, separately, the
                        // player's own available commands, along with the session activity, custom
                        // layout, token extras and the prepared player info.
                        val result = ConnectionState(
                            1001001300, 2, stub, connector.sessionActivity, connector.customLayout,
                            connectionResult.sessionCommands, connectionResult.playerCommands, playerWrapper.availableCommands(),
                            connector.sessionToken.impl.extras, playerInfo
                        )
                        // Released state is checked again after onConnect and after the state is
                        // built. This keeps onConnected from being sent for a connector released
                        // in between.
                        if (!connector.isReleased()) {
                            try {
                                // A sequence number is used only when onConnected is about to be
                                // sent.
                                val sequenceNumber = sequenceCounter.nextSequenceNumber()
                                val bundle = result.toBundle()
                                // The state goes over as a Bundle together with the sequence
                                // number drawn just above.
                                cb.onConnected(sequenceNumber, bundle)
                                success = true
                            } catch (e: RemoteException) {
                                // The controller is gone; it is disconnected below.
                            }
                        }
                    }
                } finally {
                    // success is set only after onConnected returns. Any other path, including a
                    // released connector, a RemoteException or another exception, ends in
                    // onDisconnected.
                    if (!success) {
                        try {
                            cb.onDisconnected()
                        } catch (e: RemoteException) {
                            // The controller is already gone.
                        }
                    }
                }
            }
            2 -> {
                val connector = first as PlayerConnector
                val future = second as SettableFuture<Any?>
                val task = third as Consumer
                val argument = fourth as Source
                // The future is completed on every path. When the connector is released the task
                // is skipped, and any Throwable from the task goes to the future instead of
                // propagating.
                if (connector.isReleased()) {
                    // A released connector still completes the future with null, the same value as
                    // a successful run, so a waiting caller cannot tell a skipped task from a
                    // finished one.
                    future.set(null)
                } else {
                    try {
                        task.accept(argument)
                        future.set(null)
                    } catch (th: Throwable) {
                        // Catching Throwable also captures Errors, so they too end up in the
                        // future and never reach the caller of this task.
                        future.setException(th)
                    }
                }
            }
            3 -> {
                val connector = first as PlayerConnector
                val task = second as MetadataWriter
                val controller = third as Controller
                val list = fourth as List<*>
                // The task is dropped without notice if the connector is already released.
                if (!connector.isReleased()) {
                    // The player wrapper is read from the connector at call time, only after the
                    // released check has passed.
                    task.handle(connector.playerWrapper, controller, list)
                }
            }
            // Schedules a transport event. It looks up the backend by the context's name,
            // decorates the event, runs it in the scheduler's guarded critical section and reports
            // the outcome to callback.
            4 -> {
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                // The logger comes from EventScheduler itself, not from the scheduler instance in
                // first.
                val logger = EventScheduler.logger
                try {
                    val backend = scheduler.backendRegistry.getBackend(transportContext.backendName())
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        val e = IllegalArgumentException("Transport backend '${transportContext.backendName()}' is not registered")
                        logger.warning(e.message)
                        callback.onScheduled(e)
                    } else {
                        val decorated = backend.decorate(event)
                        scheduler.guard.runCriticalSection(IndexedTask(scheduler, transportContext, decorated, 8))
                        // onScheduled(null) is reached only after decoration and
                        // runCriticalSection return without throwing.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, decoration or critical section is logged and
                    // passed to callback instead of propagating to whoever runs this task.
                    logger.warning("Error scheduling event ${e.message}")
                    callback.onScheduled(e)
                }
            }
            // Writes one session's user metadata in a fixed order: the user-id file, then key
            // data, then rollout state, all keyed by sessionId.
            6 -> {
                val userMetadata = first as UserMetadata
                val sessionId = second as String
                val map = third as Map<String, String>
                val list = fourth as List<*>
                val store = userMetadata.metadataStore
                val userIdRef = userMetadata.userId
                // The user-data file is written only when a userId is set. Key data and rollout
                // state below are written either way.
                if ((userIdRef.reference as String?) != null) {
                    val userId = userIdRef.reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json: JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val serialized = json.toString()
                        // FileOutputStream truncates the file, so earlier user data for this
                        // session is replaced.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET))
                        writer.write(serialized)
                        writer.flush()
                    } catch (e: Exception) {
                        // A failed write is logged and not rethrown, so the later writes still
                        // run.
                        CrashLogger.instance.error("Error serializing user metadata.", e)
                    } finally {
                        // closeOrLog runs on every path; writer is still null when the failure
                        // came before the stream was opened.
                        CommonUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                // An empty map skips writeKeyData entirely, and an empty list likewise skips
                // writeRolloutState below.
                if (map.isNotEmpty()) {
                    // The false argument is passed unchanged to writeKeyData.
                    store.writeKeyData(sessionId, map, false)
                }
                if (list.isNotEmpty()) {
                    store.writeRolloutState(sessionId, list)
                }
            }
        }
    }
}
