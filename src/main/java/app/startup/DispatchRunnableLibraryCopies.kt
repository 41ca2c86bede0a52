// Library copies moved out of DispatchRunnable (case 0, cases 2 to 13 and the default case): decompiled
// internal code of emoji2 (case 0: DefaultEmojiCompatConfig font-provider loader, constructed only by
// ServiceFactory, itself a library copy that stays out), of Firebase messaging (intent handling) and remote config (personalization logging),
// Guava futures (transform), media3 session and ExoPlayer analytics/media-source event forwarding, and
// androidx.fragment's special-effects/transition internals. No code constructs DispatchRunnable with
// these kinds (only ServiceFactory, left out, uses 0; 1 is the Dropbox sign-in). This file stays out of the build.
package app.startup

import analytics.EventCollector
import com.google.android.gms.tasks.TaskCompletionSource as OnCompleteListener
import app.dispatch.ActionRunnable
import androidx.media3.session.SessionResult
import app.tasks.SessionTask
import app.tasks.TaskCommand
import app.tasks.TaskDispatcher
import configdata.ConfigContainer
import configdata.Personalization
import configlisteners.PersonalizationTrigger
import com.google.common.util.concurrent.ListenableFuture as CancellableFuture
import futures.CancelledFailure
import com.google.common.util.concurrent.Futures as FutureValues
import com.google.common.util.concurrent.AsyncFunction as Transform
import intents.IntentHandlingService
import player.PeriodQueue
import player.SourceList
import playback.PlaybackController
import session.SessionErrorListener
import session.SessionEventTarget
import source.EventTarget
import source.LoadData
import source.PeriodId
import source.SourceEventListener
import tracking.EventLogger
import tracking.EventLoggerImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.FragmentTransitionImpl
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.google.common.collect.ImmutableList
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import helper.ActivityHelper
import java.util.concurrent.ThreadPoolExecutor

/**
 * A dispatcher indexed by kind. Each branch casts the same three slots to the types its kind
 * expects and runs one step, so a slot of the wrong type throws ClassCastException when that kind
 * runs.
 */
private class DispatchRunnableLibraryCopies {
    /**
     * The branches are independent. A return inside a branch ends the whole call, not just that
     * branch.
     */
    private fun libraryCopies(kind: Int) {
        when (kind) {
            0 -> {
                val loaderRunnable: ServiceFactory = first as ServiceFactory
                val service: ResultCallback = second as ResultCallback
                val executor: ThreadPoolExecutor = third as ThreadPoolExecutor

                try {
                    val checkSet = ActivityHelper.findFontProvider(loaderRunnable.context)
                    // Throwing here sends a missing provider down the same failure path as any
                    // other error.
                    if (checkSet == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // A loader of any other type throws inside the try, so it too reaches the
                    // callback through onFailed.
                    val listenerHelper: ActivityRecycleBinBinding = checkSet.loader as ActivityRecycleBinBinding

                    synchronized(listenerHelper.lock) {
                        // Writing the executor under the loader's lock makes it visible to any
                        // thread that reads it under the same lock.
                        listenerHelper.executor = executor
                    }
                    // The load callback receives the same service and executor, so success and
                    // failure are both reported to the callback the catch uses.
                    listenerHelper.load(FontLoadCallback(service, executor))
                } catch (t: Throwable) {
                    // Every failure is reported to the callback, and the executor is shut down.
                    service.onFailed(t)
                    // Shutdown comes after onFailed, and tasks already queued on the executor
                    // still run.
                    executor.shutdown()
                }
            }
            2 -> {
                val messageHandler: IntentHandlingService = first as IntentHandlingService
                val message: Intent = second as Intent
                // The completion source gets null as its result. trySetResult returns false
                // instead of throwing if the source was already completed.
                val inputEventConsistencyVerifier: OnCompleteListener<Any?> = third as OnCompleteListener<Any?>

                try {
                    messageHandler.handleIntent(message)
                } finally {
                    // This runs even when handleIntent throws, so the listener always gets
                    // completion while the exception still propagates.
                    inputEventConsistencyVerifier.trySetResult(null)
                }
            }
            3 -> {
                val task: SessionTask = first as SessionTask
                val command: TaskCommand = third as TaskCommand

                // A released task drops the command; the second argument is not read here.
                if (!task.isReleased()) {
                    // The command goes to whatever connector the task holds at the moment this
                    // runs.
                    TaskDispatcher.send(task.connector, command)
                }
            }
            4 -> {

                val dropboxClientFactory: PersonalizationTrigger = first as PersonalizationTrigger
                // The second slot holds the config key, which is used both to find the metadata
                // entry and to read the arm value.
                val abVariant: String = second as String
                val newConfigs: ConfigContainer = third as ConfigContainer

                val personalization: Personalization = dropboxClientFactory.personalization
                // A null from the provider ends the branch without logging anything.
                val analyticsConnector: EventLogger? = personalization.analyticsProvider.get() as EventLogger?

                if (analyticsConnector != null) {

                    val newConfigParameters: JSONObject = newConfigs.personalizationMetadata
                    // Nothing is logged without a logger, with empty metadata or configs, with no
                    // metadata entry for this key, or with an empty choiceId.
                    if (newConfigParameters.length() >= 1) {

                        val activeNewConfigs: JSONObject = newConfigs.configs
                        if (activeNewConfigs.length() >= 1) {
                            // Example: with metadata {"k":{"choiceId":"c1","armIndex":2}} and key
                            // "k", the first run logs choice c1 with arm_index 2, and a later run
                            // that again sees c1 returns early.
                            val allVariants: JSONObject? = newConfigParameters.optJSONObject(abVariant)
                            if (allVariants != null) {
                                val experimentVariant: String = allVariants.optString("choiceId")
                                if (!experimentVariant.isEmpty()) {

                                    // Each choice is logged only once per key.
                                    synchronized(personalization.loggedChoices) {
                                        // The check and the store happen under one lock, so
                                        // concurrent runs log a given choice for a key once; a
                                        // changed choice for the same key is logged again.
                                        if (experimentVariant == personalization.loggedChoices[abVariant]) {
                                            // This return leaves the whole dispatch, not just the
                                            // synchronized block, and releases the lock on the way
                                            // out.
                                            return
                                        }
                                        personalization.loggedChoices[abVariant] = experimentVariant
                                    }

                                    val experimentPayload = Bundle()
                                    experimentPayload.putString("arm_key", abVariant)
                                    // arm_value is read from the configs object under the same
                                    // key, not from the metadata entry.
                                    experimentPayload.putString("arm_value", activeNewConfigs.optString(abVariant))
                                    experimentPayload.putString("personalization_id", allVariants.optString("personalizationId"))
                                    // armIndex becomes -1 when the entry lacks it.
                                    experimentPayload.putInt("arm_index", allVariants.optInt("armIndex", -1))
                                    experimentPayload.putString("group", allVariants.optString("group"))
                                    // Both events go through the same logger with origin "fp" and
                                    // differ only in event name and payload.
                                    val logger: EventLoggerImpl = analyticsConnector as EventLoggerImpl
                                    logger.logEvent("fp", experimentPayload, "personalization_assignment")

                                    // A second event carries only the choice id, under "_fpid".
                                    val pid = Bundle()
                                    pid.putString("_fpid", experimentVariant)
                                    logger.logEvent("fp", pid, "_fpc")
                                }
                            }
                        }
                    }
                }
            }
            5 -> {

                val listenableFuture: CancellableFuture<*> = first as CancellableFuture<*>
                val outputFuture: com.google.common.util.concurrent.SettableFuture<Any?> = second as com.google.common.util.concurrent.SettableFuture<Any?>
                val function: Transform<Any?, Any?> = third as Transform<Any?, Any?>

                val sourceResult: Any?
                try {
                    // A source that is not finished yet makes getDone throw IllegalStateException,
                    // which the RuntimeException branch turns into a failed output.
                    sourceResult = FutureValues.getDone(listenableFuture)
                } catch (e: CancellationException) {
                    outputFuture.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    // The output takes the underlying cause when there is one; cancellation of the
                    // source becomes cancel(false) rather than a failure.
                    outputFuture.setException(e.cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    outputFuture.setException(e)
                    return
                } catch (e: Error) {
                    // Errors are caught on their own, so they also become the output's failure
                    // instead of escaping the runnable.
                    outputFuture.setException(e)
                    return
                }
                // The transform runs only on a successful source result, and anything it throws
                // fails the output future.
                try {
                    // setFuture makes the output follow the future the transform returns, so the
                    // output completes only when that one does. A null returned future makes
                    // setFuture throw, and the catch turns that into a failure.
                    outputFuture.setFuture(function.apply(sourceResult))
                } catch (t: Throwable) {
                    outputFuture.setException(t)
                }
            }
            6 -> {

                val future: com.google.common.util.concurrent.SettableFuture<SessionResult> = first as com.google.common.util.concurrent.SettableFuture<SessionResult>
                val vasLogo: ActionRunnable = second as ActionRunnable
                val result: SessionResult = third as SessionResult

                try {
                    // A cancelled future skips both the action and the result; a throw from either
                    // one fails the future instead.
                    if (!future.isCancelled) {
                        // The action runs before the result is set, so anyone waiting on the
                        // future sees the result only after the action has finished.
                        vasLogo.run()
                        future.set(result)
                    }
                } catch (t: Throwable) {
                    future.setException(t)
                }

            }
            7 -> {

                val container: ViewGroup = first as ViewGroup
                // The view may be null and is passed on to endViewTransition without a check.
                val view: View? = second as View?
                val animationInfo: DefaultSpecialEffectsController.a_2 = third as DefaultSpecialEffectsController.a_2

                // The view transition ends before the animation info is passed on.
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)

            }
            8 -> {
                // Kind 8 passes one member of each operation and two fields of animatorInfo to a
                // static call, in that order. Nothing is assigned here.
                val operation: SpecialEffectsController.Operation = first as SpecialEffectsController.Operation
                val lastIn: SpecialEffectsController.Operation = second as SpecialEffectsController.Operation
                val animatorInfo: DefaultSpecialEffectsController.e_3 = third as DefaultSpecialEffectsController.e_3

                FragmentTransition.a(operation.c, lastIn.c, animatorInfo.o, animatorInfo.n)

            }
            9 -> {
                val impl: FragmentTransitionImpl = first as FragmentTransitionImpl
                val view: View? = second as View?
                val lastInEpicenterRect: Rect = third as Rect

                // The rect goes first and the view second, the reverse of the order they occupy in
                // the slots.
                FragmentTransitionImpl.j(lastInEpicenterRect, view)

            }
            10 -> {
                val periodQueue: PeriodQueue = first as PeriodQueue
                val builder: ImmutableList.a_2<PeriodId> = second as ImmutableList.a_2<PeriodId>
                val readingPeriod: PeriodId = third as PeriodId

                val sink = periodQueue.analyticsSink
                // The builder is turned into a list once. The tracker's queue is set from it
                // before any other field, since findCurrentPeriod and update below both read
                // tracker.queue.
                val list: ImmutableList<PeriodId> = builder.l()
                val collector: EventCollector = sink as EventCollector
                val tracker: EventCollector.PeriodTracker = collector.periodTracker
                val player: PlaybackController = collector.player
                tracker.queue = ImmutableList.k(list)
                // An empty queue leaves the previous playing and reading periods as they were.
                if (!list.isEmpty()) {
                    // For example, a queue [p0, p1] makes p0 the playing period and takes the
                    // reading period from the third slot, whether or not that id is in the queue.
                    tracker.playingPeriod = list[0]
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is derived only while unset, so an existing value is kept.
                if (tracker.currentPeriod == null) {
                    // findCurrentPeriod receives the queue just assigned and the playing period
                    // that may have been set above. tracker.period is passed as it stands.
                    tracker.currentPeriod = EventCollector.PeriodTracker.findCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.playingPeriod,
                        tracker.period
                    )
                }
                // This runs last so the update sees the queue and periods assigned above.
                tracker.update(player.currentTimeline())
            }
            11 -> {
                val callback: SourceList.ForwardingListener = first as SourceList.ForwardingListener
                // The pair's first and second elements are forwarded unchanged as the first two
                // arguments, ahead of the exception.
                val p: Pair<Int, PeriodId> = second as Pair<Int, PeriodId>
                val exception: Exception = third as Exception

                (callback.sourceList.analyticsSink as EventCollector).onError(p.first, p.second, exception)

            }
            12 -> {
                val callback: SourceList.ForwardingListener = first as SourceList.ForwardingListener
                val m: Pair<Int, PeriodId> = second as Pair<Int, PeriodId>
                // This forwards the same way as kind 11, with the load data in place of the
                // exception. sourceList.analyticsSink must be an EventCollector, or the cast
                // throws.
                val o: LoadData = third as LoadData

                (callback.sourceList.analyticsSink as EventCollector).onLoadData(m.first, m.second, o)
            }
            13 -> {

                val record: SessionEventTarget = first as SessionEventTarget
                val retryTaskRunnable: SessionErrorListener = second as SessionErrorListener
                val e: Exception = third as Exception

                // windowIndex and periodId are read from the record when this runs, so any change
                // to the record before then is what gets forwarded.
                retryTaskRunnable.onError(record.windowIndex, record.periodId, e)
            }
            else -> {

                // Any kind outside 0 to 13 lands here and forwards the load data.
                val record = first as EventTarget
                val retryTaskRunnable = second as SourceEventListener
                val e = third as LoadData

                // Kind 1 has no branch of its own, so it also ends up here.
                retryTaskRunnable.onLoadData(record.windowIndex, record.periodId, e)

            }
        }
    }
}
