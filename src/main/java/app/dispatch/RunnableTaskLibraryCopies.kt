// Library copies moved verbatim out of RunnableTask: decompiled internals of Material (text field
// end-icon delegates, TextInputLayout, CarouselLayoutManager: kinds 2, 3, 4, 22), zeearchiver's
// extract callback (8), androidx dynamicanimation (spring frame loop, 9), emoji2 (font metadata
// loader, 10), the PDF viewer (DefaultLinkHandler, DefaultScrollHandle: 15, 24), Firebase Messaging
// (shared-preferences queue, service intent timeout: 16, 17), an entry-draining reader (18),
// media3 UI and ExoPlayer (DefaultTimeBar, PlayerControlView, PlayerMessage: 19, 20, 27),
// lifecycle-process (ProcessLifecycleOwner, 23), a library callback relay (26), androidx.activity
// (ComponentActivity, 28) and a provider state task (the other kinds).
// No code constructs RunnableTask with these kinds; this file stays out of the build.
package app.dispatch

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner as M_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.DefaultTimeBar
import animation.AnimationHandler
import animation.FrameCallbackAdapter
import animation.SpringAnimation
import buffers.FileMapper
import callbacks.DeferredCallback
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.mg.zeearchiver.impls.ExtractCallbackImpl
import compat.TraceReflection
import consent.FileIcons
import emoji.FontMetadataLoader
import entries.EntryReader
import handlers.CallbackHandler
import app.ui.listeners.DropdownPopupController
import app.ui.listeners.PopupHost
import logging.Logger
import messaging.MessagingTaskStore
import messaging.ServiceIntentTask
import app.receiver.EmojiMetadataRepo
import player.ExoPlayerHolder
import player.PlayerMessage
import app.compat.ProviderStateTask
import scheduling.ChoreographerScheduler
import timebar.TimeBarState
import trace.TraceSections
import transition.ActiveAnimatorHolder
import transition.SeekMode
import typeface.TypefaceFactory
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayDeque
import kotlin.math.abs

/**
 * Runs one piece of deferred work chosen by kind, with target as its only state. Each branch casts
 * target to the type its kind needs, so a mismatch shows up as a ClassCastException when run() is
 * called rather than at construction. Any kind without its own branch, such as 0, 1, 5 to 7, 11 to
 * 14, 21 or 25, runs target as a ProviderStateTask.
 */
private class RunnableTaskLibraryCopies(val kind: Int, val target: Any) : Runnable {

    /**
     * The player argument is not stored. Only the message is kept, and it is handled as kind 27.
     */
    constructor(player: ExoPlayerHolder, message: PlayerMessage) : this(27, message)

    override fun run() {
        when (kind) {
            2 -> {
                val self = target as PopupHost
                // Kind 2 always passes true, whatever the popup's current state.
                self.updateIcon(true)
            }
            3 -> {
                val self = target as DropdownPopupController
                // The showing state is read once and used for both the icon and the stored
                // expanded flag, so both are updated from the same reading.
                val expanded = self.autoCompleteView.isPopupShowing()
                self.updateIcon(expanded)
                self.expanded = expanded
            }
            4 -> {
                val self = target as TextInputLayout
                self.d.requestLayout()
            }
            8 -> {
                ExtractCallbackImpl.a(target as ExtractCallbackImpl)
            }
            9 -> {
                // Runs one animation frame for every registered callback.
                val self = target as AnimationHandler
                // The callback list and delayed-start map are taken from the handler reached
                // through self.dispatcher, not from self, and every read and write below goes
                // through that handler.
                val animationHandler = self.dispatcher.handler as AnimationHandler
                // frameTime is the single timestamp given to every spring this frame, so they all
                // advance by steps taken from the same clock reading.
                val frameTime = SystemClock.uptimeMillis()
                val animationCallbacks = animationHandler.callbacks
                // currentTime is a second reading, used only to test delayed starts. It is taken
                // after frameTime from the same monotonic clock, so it is equal to or later than
                // frameTime.
                val currentTime = SystemClock.uptimeMillis()
                var i = 0
                // The bound is read on each pass. Settled callbacks are nulled rather than removed
                // during the walk, so indices stay stable until the compaction after the loop.
                while (i < animationCallbacks.size) {
                    val callback = animationCallbacks[i]
                    i++
                    if (callback != null) {
                        val delay = animationHandler.delayedStartTimes[callback] as Long?
                        if (delay != null) {
                            // A callback whose delayed start time has not yet passed is skipped
                            // this frame. Once that time has passed, its entry is removed so it is
                            // not checked again.
                            if (delay >= currentTime) {
                                continue
                            }
                            animationHandler.delayedStartTimes.remove(callback)
                        }
                        // Every non-null callback is treated as a SpringAnimation, so any other
                        // callback type fails the cast here.
                        val animation = callback as SpringAnimation
                        val startValue = animation.lastFrameTime
                        // A lastFrameTime of zero marks the first frame after a start. That frame
                        // only records the time and applies the current value, with no physics
                        // step.
                        if (startValue == 0L) {
                            animation.lastFrameTime = frameTime
                            animation.applyValue(animation.value)
                        } else {
                            animation.lastFrameTime = frameTime
                            val time = SpringAnimation.getHandler().durationScale
                            // A duration scale of zero means animations are turned off. The step
                            // becomes Int.MAX_VALUE ms, which lets the spring settle in one
                            // update. Otherwise the elapsed time is divided by the scale: 16 ms at
                            // scale 0.5 gives a 32 ms step.
                            val durationScale = if (time == 0.0f) {
                                Int.MAX_VALUE.toLong()
                            } else {
                                ((frameTime - startValue) / time).toLong()
                            }
                            val isAtEquilibrium: Boolean
                            // When the end is requested, the spring jumps straight to its final
                            // position (taking any pending one first) and is treated as settled.
                            if (animation.endRequested) {
                                val finalPosition = animation.pendingPosition
                                // Float.MAX_VALUE marks that no position is pending. A real
                                // pending value is written into the spring, and the marker is
                                // restored.
                                if (finalPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = finalPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                }
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                animation.endRequested = false
                                isAtEquilibrium = true
                            } else {
                                val materialShapedTextView2 = animation.pendingPosition
                                // A pending final position splits the step in two. The first half
                                // runs toward the old position, and the second half runs from
                                // there toward the new one, so the target changes partway through
                                // the frame instead of at its start.
                                if (materialShapedTextView2 != Float.MAX_VALUE) {
                                    val springForce = animation.spring
                                    // Each half gets durationScale / 2 by integer division, so an
                                    // odd step such as 33 ms runs as two 16 ms halves and 1 ms is
                                    // dropped.
                                    val deltaT6 = durationScale / 2L
                                    val finalPositionP6FromFinal = springForce.update(animation.value, animation.velocity.toDouble(), deltaT6)
                                    val springForceP12FromFinal = animation.spring
                                    springForceP12FromFinal.finalPosition = animation.pendingPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                    val finalDist6_12FromFinal = springForceP12FromFinal.update(finalPositionP6FromFinal.value, finalPositionP6FromFinal.velocity.toDouble(), deltaT6)
                                    animation.value = finalDist6_12FromFinal.value
                                    animation.velocity = finalDist6_12FromFinal.velocity
                                } else {
                                    val finalDistanceFromEquilibrium = animation.spring.update(animation.value, animation.velocity.toDouble(), durationScale)
                                    animation.value = finalDistanceFromEquilibrium.value
                                    animation.velocity = finalDistanceFromEquilibrium.velocity
                                }
                                // The value is clamped to the min and max before the settle test,
                                // so a spring carried past a bound is judged at that bound.
                                animation.value = animation.value.coerceAtLeast(animation.minValue)
                                animation.value = animation.value.coerceAtMost(animation.maxValue)
                                val currentVelocity = animation.velocity
                                val springForce2 = animation.spring
                                // The spring counts as settled only when both the speed and the
                                // distance from the final position are below their thresholds. It
                                // is then snapped exactly onto the final position with zero
                                // velocity.
                                isAtEquilibrium = if (!(abs(currentVelocity) < springForce2.velocityThreshold) || !(abs(animation.value - springForce2.finalPosition.toFloat()) < springForce2.valueThreshold)) {
                                    false
                                } else {
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0.0f
                                    true
                                }
                            }
                            // The clamp is repeated after the settle test and after the end
                            // branch, because a snap to the final position can land outside the
                            // range. A final position of 2 with maxValue 1, for example, is
                            // applied as 1.
                            animation.value = animation.value.coerceAtMost(animation.maxValue)
                            animation.value = animation.value.coerceAtLeast(animation.minValue)
                            // applyValue runs on every stepped frame, settled or not, so the last
                            // value applied for a settled spring is the clamped final one.
                            animation.applyValue(animation.value)
                            if (isAtEquilibrium) {
                                val list = animation.endListeners
                                animation.running = false
                                val animHandler = SpringAnimation.getHandler()
                                // The spring is also dropped from the global handler's delayed
                                // starts, so a stale delay cannot hold back a later restart.
                                animHandler.delayedStartTimes.remove(animation)
                                val animationIndex = animHandler.callbacks.indexOf(animation)
                                if (animationIndex >= 0) {
                                    // The slot is set to null rather than removed because the
                                    // outer loop walks this list by index. Removing it now would
                                    // shift the next callback into the current index and skip it.
                                    // listDirty makes the loop below compact the list after the
                                    // frame.
                                    animHandler.callbacks[animationIndex] = null
                                    animHandler.listDirty = true
                                }
                                // Resetting lastFrameTime to zero makes the next start take the
                                // record-only first frame again.
                                animation.lastFrameTime = 0L
                                animation.started = false
                                var i2 = 0
                                while (i2 < list.size) {
                                    // Null listener slots are skipped here and removed by the
                                    // backward loop afterwards.
                                    if (list[i2] != null) {
                                        val listener = list[i2] as ActiveAnimatorHolder
                                        val value = animation.value
                                        val anim = listener.state
                                        val timeline = anim.timeline
                                        // The settled value picks the listener's path. Below 1.0,
                                        // playTime is set to totalDuration, the reset action runs
                                        // and the running items are cleared. At 1.0 or above, the
                                        // timeline is only notified.
                                        if (value < 1.0f) {
                                            val lastStartPosition = timeline.totalDuration
                                            val originState = timeline.getNode(0)
                                            // The linked node is saved before it is cleared, so it
                                            // can still be notified once the timeline has been
                                            // reset.
                                            val originTimeline = originState.linkedNode
                                            originState.linkedNode = null
                                            timeline.setPlayTime(-1, anim.playTime)
                                            timeline.setPlayTime(lastStartPosition, -1)
                                            anim.playTime = lastStartPosition
                                            val resetAction = anim.resetAction
                                            if (resetAction != null) {
                                                resetAction.run()
                                            }
                                            timeline.runningItems.clear()
                                            if (originTimeline != null) {
                                                originTimeline.notifyNodes(originTimeline, SeekMode.DEFAULT, true)
                                            }
                                        } else {
                                            timeline.notifyNodes(timeline, SeekMode.DEFAULT, false)
                                        }
                                    }
                                    i2++
                                }
                                // Null listener slots are removed from the end backwards, so
                                // removals do not shift the indices still to be checked.
                                for (i3 in list.size - 1 downTo 0) {
                                    if (list[i3] == null) {
                                        list.removeAt(i3)
                                    }
                                }
                            }
                        }
                    }
                }
                if (animationHandler.listDirty) {
                    for (i4 in animationCallbacks.size - 1 downTo 0) {
                        if (animationCallbacks[i4] == null) {
                            animationCallbacks.removeAt(i4)
                        }
                    }
                    // Once no callbacks remain, the duration-scale listener is unregistered on API
                    // 33+, where that ValueAnimator call exists.
                    if (animationCallbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val durationScaleChangeListenerUtil = animationHandler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            durationScaleChangeListenerUtil.listener
                        )
                        // The holder's listener is cleared after unregistering, so the holder no
                        // longer refers to the removed listener.
                        durationScaleChangeListenerUtil.listener = null
                    }
                    animationHandler.listDirty = false
                }
                // Another frame callback is posted only while callbacks remain, so frames stop
                // once every spring has settled.
                if (animationCallbacks.size > 0) {
                    ((animationHandler.scheduler as ChoreographerScheduler).choreographer as Choreographer).postFrameCallback(
                        FrameCallbackAdapter(animationHandler.frameRunnable)
                    )
                }
            }
            10 -> {
                val self = target as FontMetadataLoader
                synchronized(self.lock) {
                    // Without a registered callback, the work returns before any font is fetched.
                    if (self.callback == null) {
                        return
                    }
                }
                try {
                    // The font is fetched outside the lock, so the lock is not held during the
                    // fetch. Any Throwable the fetch raises goes to the failure path.
                    val fontInfo = self.retrieveFontInfo()
                    if (fontInfo.resultCode == 2) {
                        synchronized(self.lock) {}
                    }
                    // For example, a result code of 1 fails with the message "fetchFonts result is
                    // not OK. (1)" and reaches onFailure.
                    if (fontInfo.resultCode != 0) {
                        // A non-zero result code is turned into an exception, which the catch
                        // below reports through onFailure.
                        throw RuntimeException("fetchFonts result is not OK. (" + fontInfo.resultCode + ")")
                    }
                    // b is the value of this try: the repo built from the typeface and the parsed
                    // metadata. The trace section begun first is ended in the matching finally
                    // even when building throws.
                    val b = try {
                        val method: Method? = TraceReflection.traceMethod
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceSections.begin("TypefaceCompat.createFromFontInfo")
                        val typeface2: Typeface? = try {
                            TypefaceFactory.impl.createTypeface(
                                self.context,
                                arrayOf(fontInfo),
                                0
                            )
                        } finally {
                            Trace.endSection()
                        }
                        // The file is mapped even when typeface creation returned null; both
                        // results are checked together only afterwards.
                        val readOnlyBuffer = FileMapper.mapFile(
                            self.context,
                            fontInfo.uri
                        )
                        // A missing buffer or typeface is reported as a failure instead of
                        // building a repo from partial data.
                        if (readOnlyBuffer == null || typeface2 == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface2, FileIcons.parseMetadata(readOnlyBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(self.lock) {
                        // The callback is read again under the lock because it may have been
                        // cleared while the font was loading. The same applies in the failure path
                        // below.
                        if (self.callback != null) {
                            self.callback?.onSuccess(b)
                        }
                    }
                    // cleanUp runs after both success and failure.
                    self.cleanUp()
                } catch (problem: Throwable) {
                    // Catching Throwable routes every failure to onFailure when a callback is
                    // still registered, including Errors and the RuntimeExceptions thrown above.
                    synchronized(self.lock) {
                        if (self.callback != null) {
                            self.callback?.onFailure(problem)
                        }
                    }
                    self.cleanUp()
                }
            }
            15 -> {
                DefaultLinkHandler.a(target as DefaultLinkHandler)
            }
            16 -> {
                saveJoinedStrings()
            }
            17 -> {
                val self = target as ServiceIntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + self.intent.getAction() + " finishing."
                )
                // The completion is finished with null once the warning is logged, so whatever
                // waits on it stops waiting.
                self.completion.complete(null)
            }
            18 -> {
                val self = target as EntryReader
                // Entries are drained until nextEntry returns null. An IOException on one entry
                // skips that entry only, and the loop goes on to the next.
                while (true) {
                    val entry = self.nextEntry(false)
                    if (entry == null) {
                        return
                    }
                    // Only IOException is caught. Any other exception from process ends the loop
                    // and leaves run().
                    try {
                        self.process(entry)
                    } catch (ignored: IOException) {
                    }
                }
            }
            19 -> {
                val self = target as DefaultTimeBar
                self.d(false)
            }
            20 -> {
                val self = target as TimeBarState
                self.refresh()
            }
            22 -> {
                val self = target as CarouselLayoutManager
                self.u0()
            }
            23 -> {
                val self = target as M_2
                val registry = self.f
                // ON_PAUSE is dispatched only when b is zero. ON_STOP follows only when a is zero
                // and c is set, and the branch above sets c.
                if (self.b == 0) {
                    self.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (self.a == 0 && self.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    self.d = true
                }
            }
            24 -> {
                val self = target as DefaultScrollHandle
                self.hide()
            }
            26 -> {
                val self = target as DeferredCallback
                val callbacks = self.handler
                // A new runnable carrying self is built on every run and handed to the handler's
                // post, so the relay does no other work here.
                val runnable = com.google.gson.internal.a_2(5, self)
                (callbacks as CallbackHandler).post(runnable)
            }
            27 -> {
                val self = target as PlayerMessage
                try {
                    synchronized(self) {}
                    try {
                        // The receiver gets the message's type and payload. An exception other
                        // than ExoPlaybackException leaves run() unwrapped, after the finally has
                        // marked the message processed.
                        self.receiver.handleMessage(self.type, self.payload)
                    } finally {
                        // The message is marked processed in finally, so this happens even when
                        // the receiver throws.
                        self.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.log(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // run() cannot throw the checked ExoPlaybackException, so after logging it is
                    // rethrown wrapped in a RuntimeException.
                    throw RuntimeException(e)
                }
            }
            28 -> {
                val self = target as ComponentActivity.c_2
                val runnable = self.b
                // A null runnable makes this kind do nothing, for example on a second run of the
                // same target if nothing has set it again.
                if (runnable != null) {
                    runnable.run()
                    // The runnable is cleared after it runs, so this path runs it at most once.
                    self.b = null
                }
            }
            else -> {
                ProviderStateTask.execute(target as ProviderStateTask)
            }
        }
    }

    /** Stores all queued strings, each followed by the separator, under the store's key. */
    private fun saveJoinedStrings() {
        val store = target as MessagingTaskStore
        // The queue is locked while it is joined, so its contents cannot change during the loop.
        // commit() writes synchronously before the lock is released.
        synchronized(store.queue as ArrayDeque<*>) {
            val editor = (store.preferences as SharedPreferences).edit()
            val key = store.key as String?
            val builder = StringBuilder()
            for (entry in store.queue as ArrayDeque<*>) {
                // Every entry is followed by the separator, including the last. For example, ["a",
                // "b"] with "," is stored as "a,b,".
                builder.append(entry as String)
                // A null separator is appended by StringBuilder as the text "null", so separators
                // are never dropped from the joined string.
                builder.append(store.separator as String?)
            }
            // The joined string is built in full before the single putString, so it replaces the
            // previous stored value in one write.
            editor.putString(key, builder.toString()).commit()
        }
    }
}
