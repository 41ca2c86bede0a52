// Library copies moved out of TaskRunnable (tasks 1 to 6, 8 to 18, 25, 26 and the
// default case, with the biometric constructor and the two helpers only those tasks call):
// decompiled internal code of datatransport (JobInfoSchedulerService, upload on send), media3/ExoPlayer
// (player info updates, audio/video analytics events, audio track release, DRM sessions, progressive
// seek map, spherical surface), androidx.activity (back invoker), Firebase components (deferred and
// lazy-set providers, event bus, thread factory, serial executor), Crashlytics, androidx.biometric and
// Play services measurement (task 13: a callable run into its future).
// No code constructs TaskRunnable with these ids (the app uses 7, 19 and 22). This file stays out
// of the build.
package com.evtavo.office.ss.control

import com.google.android.gms.internal.measurement.H2_2
import executors.TaskFuture
import futures.ResultFuture
import java.util.concurrent.Callable
import analytics.AnalyticsDispatcher
import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.biometric.BiometricFragment
import audio.AudioEventDispatcher
import audio.Controller
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import components.DeferredProvider
import components.LazyCollection
import drm.SessionReference
import events.Event
import events.EventHandler
import executors.PriorityThreadFactory
import extractor.SeekTable
import extractor.UnseekableTable
import inject.ValueProvider
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import mediacommon.VideoSize
import mediautil.Checks
import mediautil.ReleaseCondition
import player.DecoderStats
import player.ExoPlayerImpl
import player.MergedTimeline
import player.PlayerInternal
import player.RemoteConfigLoader
import player.SimpleEvent
import player.VideoSizeEvent
import reports.ReportSendQueue
import serial.SerialTaskQueue
import source.DownloadRequest
import source.ProgressiveSource
import spherical.DbxFilesClient
import transport.DeliveryRuntime
import transport.DeliveryContext
import video.VideoEventDispatcher

/**
 * Runs one of several small jobs chosen by a numeric kind, each reading the same two fields:
 * target, cast to the object the job acts on, and payload, cast to its argument. A kind paired
 * with objects of other types fails with ClassCastException at those casts. Most jobs finish in
 * one call; case 2 instead accumulates state on the player across calls and applies it only when
 * the last acknowledgement arrives.
 */
private class TaskRunnableLibraryCopies {
    // The given id is ignored; this form always runs the biometric message task.
    constructor(fragment: BiometricFragment, unusedTaskId: Int, message: CharSequence?) : this(27, fragment, message)
    /**
     * Used by kind 9. Holding the collection's monitor keeps the null check and the add in one
     * step, so a switch from queuing to resolving cannot happen between them.
     */
    private fun addProvider() {
        val collection = target as LazyCollection
        val provider = payload as ValueProvider?
        synchronized(collection) {
            // Before values exist, providers are queued. After that, each provider is resolved at
            // once through get(), which needs it to be non-null.
            if (collection.values == null) {
                collection.pendingProviders.add(provider)
            } else {
                // get() runs while the lock is held, so a slow provider holds up every other add
                // on this collection.
                collection.values.add(provider!!.get())
            }
        }
    }

    /**
     * Used by kind 16: reports the decoder stats to analytics as event 1020, stamped with an event
     * time for the period the queue tracker is reading.
     */
    private fun sendVideoStatsEvent() {
        val dispatcher = target as VideoEventDispatcher
        val stats = payload as DecoderStats
        // Taking the lock makes pending updates of the stats visible to this thread.
        synchronized(stats) {}
        val listener = dispatcher.listener
        // listener must be a RemoteConfigLoader whose player's analytics is an
        // AnalyticsDispatcher; anything else throws ClassCastException here.
        val analytics = (listener as RemoteConfigLoader).player.analytics as AnalyticsDispatcher
        val eventTime = analytics.createEventTime(analytics.queueTracker.readingPeriodId)
        // The same eventTime goes both as the first argument and into the payload built with the
        // stats and 12.
        analytics.sendEvent(eventTime, 1020, com.google.gson.internal.a_2(eventTime, stats, 12))
    }

    /**
     * Holds every kind's job in one when; the two locals declared first are read only by case 2,
     * which writes its sync flag and discontinuity position into them.
     */
    private fun libraryCopies(kind: Int) {
        var needsRendererSync = true
        // Starts at Long.MIN_VALUE + 1 and is passed on unchanged unless a discontinuity below
        // computes a real position.
        var positionDiscontinuityInfo = -9223372036854775807L
        // Cases match by value, so their order in the source, such as 13 after 26, has no effect.
        when (kind) {
            // Passing false to jobFinished tells the scheduler not to reschedule the job.
            1 -> {
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters?, false)
            }

            2 -> {
                // The pending fields on player outlive this call, which is how several updates
                // merge into the one finally applied.
                val player = target as ExoPlayerImpl
                val update = payload as PlayerInternal.InfoUpdate
                // Updates are applied only once every pending operation has been acknowledged.
                // Until the count reaches 0, only the discontinuity and play-when-ready reasons
                // are collected, and the latest of each wins.
                player.pendingOperationAcks -= update.operationAcks
                val hasDiscontinuity = update.positionDiscontinuity
                // pendingDiscontinuity stays true from the first update that has one until the
                // batch is applied below.
                if (hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // Example: a count of 2 and two updates with one ack each leave 1, then 0; only
                // the second update's playbackInfo is applied.
                if (player.pendingOperationAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Read before updatePlaybackInfo below replaces player.playbackInfo, so this
                    // is still the timeline in effect.
                    val currentTimeline = player.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position no longer point anywhere, so they are reset.
                    if (!currentTimeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // Only a non-empty timeline is cast, and it must be a MergedTimeline or
                        // ClassCastException is thrown.
                        val list = Arrays.asList(*(newTimeline as MergedTimeline).childTimelines)
                        // Each child timeline is assigned to the source holder at the same index,
                        // so the counts must match; otherwise checkState throws.
                        Checks.checkState(list.size == player.sourceHolders.size)
                        // With three children and three holders, holder i gets childTimelines[i].
                        for (i in list.indices) {
                            (player.sourceHolders[i] as ExoPlayerImpl.SourceHolder).timeline =
                                list[i]
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        // If the update lands in the same period at the position where the
                        // discontinuity started, the renderers are already there and need no
                        // resync.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedPositionUs == player.playbackInfo.discontinuityStartUs
                        ) {
                            // The discontinuity start compared here also comes from the player's
                            // current playbackInfo, read before it is replaced.
                            needsRendererSync = false
                        }
                        if (needsRendererSync) {
                            // Empty timelines and ad periods use the requested position as it is.
                            // Otherwise the period position is shifted into window time. For
                            // example, 2_000_000 plus a positionInWindowUs of 500_000 gives
                            // 2_500_000.
                            if (newTimeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                                positionDiscontinuityInfo = update.playbackInfo.requestedPositionUs
                            } else {
                                val periodId = update.playbackInfo.periodId
                                val requestedPositionUs = update.playbackInfo.requestedPositionUs
                                val periodUid = periodId.uid
                                // Fills the shared player.period object, which is read on the next
                                // line.
                                newTimeline.getPeriodByUid(periodUid, player.period)
                                positionDiscontinuityInfo = requestedPositionUs + player.period.positionInWindowUs
                            }
                        }
                    } else {
                        // Without a pending discontinuity, no resync is asked for and the position
                        // keeps its starting value.
                        needsRendererSync = false
                    }
                    // Cleared here so the next batch of acknowledgements starts without a stale
                    // discontinuity.
                    player.pendingDiscontinuity = false
                    // The collected play-when-ready reason, the sync flag, the discontinuity
                    // reason and the computed position go in by position, beside the fixed 1, -1
                    // and false.
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        needsRendererSync,
                        player.pendingDiscontinuityReason,
                        positionDiscontinuityInfo,
                        -1,
                        false
                    )
                }
            }

            // payload is cast to a non-null dispatcher, so a null payload throws here.
            3 -> {
                (target as ComponentActivity).addObserverForBackInvoker(payload as OnBackPressedDispatcher)
            }

            4 -> {
                val dispatcher = target as AudioEventDispatcher
                // Taking the lock makes pending updates of the stats visible to this thread.
                synchronized(payload as DecoderStats) {}
                val listener = dispatcher.listener
                // Reached through the same listener and player chain as case 16, with the same
                // cast requirements.
                val analytics = (listener as RemoteConfigLoader).player.analytics as AnalyticsDispatcher
                // Unlike case 16, the stats go nowhere: the event sent under 1013 is
                // SimpleEvent(21), with its time built inline.
                analytics.sendEvent(analytics.createEventTime(analytics.queueTracker.readingPeriodId), 1013, SimpleEvent(21))
            }

            5 -> {
                val audioTrack = target as AudioTrack
                val audioTrackPositionTracker = payload as ReleaseCondition
                // The finally block makes sure the condition is opened and the pending count goes
                // down even if flush or release throws.
                try {
                    // flush runs before release; once released, the track is not touched again
                    // here.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Opened before the lock below is taken, so waiters on the condition do not
                    // wait for that lock.
                    audioTrackPositionTracker.open()
                    val audioTrackReleasingConditionVariable =
                        Controller.releaseLock
                    // releaseLock guards both the count and the executor, so the decrement and any
                    // shutdown happen as one step.
                    synchronized(audioTrackReleasingConditionVariable) {
                        // Example: with two releases pending this one leaves 1 and the executor
                        // keeps running; the next one reaches 0.
                        val i = Controller.pendingReleaseCount - 1
                        Controller.pendingReleaseCount = i
                        // The last outstanding release shuts the executor down and clears it, so a
                        // later release has to start a new one.
                        if (i == 0) {
                            // The !! needs releaseExecutor to be set whenever the count drops to
                            // 0.
                            Controller.releaseExecutor!!.shutdown()
                            Controller.releaseExecutor = null
                        }
                    }
                }
            }

            6 -> {
                val reference = target as SessionReference
                // A null payload is allowed and reaches acquireSession unchanged.
                val mediaFormat = payload as androidx.media3.common.b_2?
                val manager = reference.manager
                // A session is acquired only while the manager is still prepared and the reference
                // has not been released. In that state the playback looper must be set, or the !!
                // throws.
                if (manager.prepareCount != 0 && !reference.isReleased) {
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, mediaFormat, false)
                    // The reference is recorded only after a session was acquired; when the check
                    // fails, nothing is acquired or recorded.
                    manager.sessionReferences.add(reference)
                }
            }

            8 -> {
                val provider = target as DeferredProvider
                val delegate = payload as ValueProvider?
                if (provider.delegate !== DeferredProvider.PLACEHOLDER) {
                    // A second call finds the delegate already replaced and throws before the
                    // handler is touched.
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared together with the delegate swap under the lock.
                // It is then called outside the lock.
                val handler = synchronized(provider) {
                    val pendingHandler = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    pendingHandler
                }
                // The handler receives the same delegate that now sits in provider.delegate.
                handler.handle(delegate)
            }

            9 -> {
                // Its lock and null rules are kept in addProvider.
                addProvider()
            }

            10 -> {
                // Each entry's key is the handler; the entry's value is not read, and payload may
                // be null.
                val entry = target as kotlin.collections.MutableMap.MutableEntry<*, *>
                (entry.key as EventHandler).handle(payload as Event?)
            }

            11 -> {
                val request = target as DownloadRequest
                val seekTable = payload as SeekTable
                // When stream metadata is present, an unseekable table replaces the given one, but
                // the duration is still read from the given table.
                request.seekTable = if (request.streamMetadata == null) seekTable else UnseekableTable(-9223372036854775807L)
                request.durationUs = seekTable.getDurationUs()
                // The source counts as live only when its length is unknown and the table reports
                // no duration.
                val isLive = !request.isLengthKnown && seekTable.getDurationUs() == -9223372036854775807L
                request.isLive = isLive
                // Seekability reported to the listener below also comes from the given table, not
                // from request.seekTable.
                request.dataType = if (isLive) 7 else 1
                (request.listener as ProgressiveSource).onSourceInfoRefreshed(
                    request.durationUs,
                    seekTable.isSeekable(),
                    request.isLive
                )
                // Preparation is finished only the first time; later refreshes just report the new
                // source info.
                if (!request.prepared) {
                    request.maybeFinishPrepare()
                }
            }

            12 -> {
                val factory = target as PriorityThreadFactory
                val runnable = payload as Runnable
                // Priority and StrictMode policy apply to the current thread before the wrapped
                // task runs. With a null policy, the thread keeps whatever policy it already had.
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                // The new priority and policy stay on the thread after run returns; nothing here
                // restores them.
                runnable.run()
            }

            14 -> {
                val queue = target as SerialTaskQueue
                val runnable2 = payload as Runnable
                try {
                    runnable2.run()
                } finally {
                    // In finally, so a task that throws still lets the queue move on; the
                    // exception then propagates after scheduleNext.
                    queue.scheduleNext()
                }
            }

            15 -> {
                val dispatcher = target as VideoEventDispatcher
                val videoSize = payload as VideoSize?
                val player = (dispatcher.listener as RemoteConfigLoader).player
                // Stored before listeners hear event 25, so a listener reading player.videoSize
                // sees the new size; a null size is stored and sent as it is.
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeEvent(videoSize))
            }

            16 -> {
                sendVideoStatsEvent()
            }

            17 -> {
                (target as com.google.firebase.crashlytics.internal.common.a_2).c(payload as String?, false)
            }

            18 -> {
                val client = target as DbxFilesClient
                val texture = payload as SurfaceTexture
                // The old texture and surface are saved first, because the fields are overwritten
                // below and these locals are the only way back to them.
                val oldTexture = client.surfaceTexture
                val oldSurface = client.surface
                // The new surface is installed and handed to every listener before the old texture
                // and surface are released. This way no player is left holding a released surface.
                val surface = Surface(texture)
                client.surfaceTexture = texture
                client.surface = surface
                for (listener in client.listeners) {
                    // Every listener's player gets the same Surface instance.
                    listener.player.setVideoOutput(surface)
                }
                // When no earlier texture or surface is held, ?. skips its release.
                oldTexture?.release()
                oldSurface?.release()
            }

            25 -> {
                val queue = target as ReportSendQueue
                val countDownLatch = payload as CountDownLatch
                // Upload failures are swallowed so that the countDown below always runs and any
                // waiter on the latch is released.
                try {
                    // A ClassCastException inside the try is an Exception too, so it is swallowed
                    // as well and the latch still counts down.
                    val store = queue.store
                    val priority = Priority.HIGHEST
                    // The context handed to upload is the one withPriority returns, at HIGHEST
                    // priority.
                    val context = (store.context as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (ignored: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                countDownLatch.countDown()
            }

            26 -> {
                val fragment = target as BiometricFragment
                // payload may be null and is passed on as it is.
                val result = payload as androidx.biometric.BiometricPrompt.AuthenticationResult?
                val registry = fragment.a
                // The registry entry is created on first use, then receives the result.
                if (registry.b == null) {
                    registry.b =
                        androidx.biometric.g_2()
                }
                registry.b.c(result)
            }

            13 -> {
                val callable = target as Callable<*>
                // Both casts run before call(), so with a wrong payload the callable never runs.
                val future: ResultFuture = (payload as H2_2).b as TaskFuture
                // Any Exception from call() completes the future exceptionally instead of
                // escaping; an Error still propagates.
                try {
                    // Whatever call() returns, null included, goes to set.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            else -> {
                val fragment = target as BiometricFragment
                // Kind 27, set by the secondary constructor, reaches this branch with every other
                // kind that has no case; payload is the message and may be null.
                val message = payload as CharSequence?
                val registry2 = fragment.a
                // Created on first use, as for the result case above.
                if (registry2.b == null) {
                    registry2.b =
                        androidx.biometric.g_2()
                }
                registry2.b.a(message)
            }
        }
    }
}
