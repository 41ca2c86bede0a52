/*
 * Runs one of several unrelated cleanup or delivery steps chosen by index, each casting the shared
 * payload field to the type its case expects. A payload of the wrong type throws
 * ClassCastException at the cast, and an index without a case does nothing. The cases share no
 * state beyond payload, and each keeps its own order and locking rules.
 */
package app.media;

// Cases 0, 1, 2, 4, 5, 6, 8, 12 and 18 of DispatchRunnable, moved here verbatim: they copy library
// internals (0: media3 analytics collector release; 5: media3 DefaultDrmSession; 8: media3 spherical
// surface view surface release; 12: Firebase Crashlytics user-metadata key map write; 18: Material
// SideSheetBehavior state-settling runnable; 1, 2, 4, 6: library runnables over types of the
// library-copy packages app.io, app.color, app.sink, app.codec (stream close, executor task start,
// pending-call delivery, ad-load countdown) that no app code has). No code constructs
// DispatchRunnable with these indices. This file stays out of the build.
import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.media3.exoplayer.drm.DefaultDrmSession;
import com.google.android.material.sidesheet.SideSheetBehavior;
import app.adholder.AppOpenAdHolder;
import app.adholder.KeyValueStore;
import app.drag.DragHelper;
import app.playback.PlaybackEngine;
import app.playback.SurfaceListener;
import app.sheet.SettleRunnable;
import app.video.SurfaceOwner;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import app.codec.CountdownTask;
import app.color.TaskRunner;
import app.io.Streams;
import app.sink.PendingCall;
import app.sink.Receiver;
import java.io.ByteArrayInputStream;
import java.util.concurrent.Executor;

final class DispatchRunnableLibraryCopies {
    /**
     * The single input of every case; it must already hold the object the chosen index expects
     * before libraryCopies runs.
     */
    private java.lang.Object payload;

    private void libraryCopies(int index) {
        switch (index) {
            case 0:
                EventCollector collector = (EventCollector) payload;
                // The event is sent before the listeners are released, so the listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, new CodecInfoFilter(5));
                collector.listeners.release();
                break;
            case 1:
                // The payload must be a ByteArrayInputStream, or the cast throws before close is
                // reached.
                Streams.close((ByteArrayInputStream) payload);
                break;
            case 2:
                TaskRunner runner = (TaskRunner) payload;
                Executor executor = TaskRunner.EXECUTOR;
                runner.start();
                break;
            case 4:
                PendingCall handler = (PendingCall) payload;
                // The done flag stops a second delivery. The call is removed from its owner's
                // pending set even when no receiver is set.
                if (!handler.done) {
                    Receiver receiver = handler.receiver;
                    if (receiver != null) {
                        // The receiver gets the stored value as it stands, null included.
                        receiver.receive(handler.value);
                    }
                    // Once this call is removed and done is set, a later run of the same call
                    // skips both delivery and removal.
                    handler.owner.pending.remove(handler);
                    handler.done = true;
                }
                break;
            case 5:
                ((DefaultDrmSession) this.payload).d(null);
                break;
            case 6:
                CountdownTask adLoadingComplete = (CountdownTask) this.payload;
                // Each run counts one arrival under the lock. A released task ignores the arrival.
                synchronized (adLoadingComplete.lock) {
                    if (adLoadingComplete.released) {
                        break;
                    }

                    // Reaching exactly zero completes the task. Going below zero records an
                    // IllegalStateException instead, and complete is not called.
                    if (--adLoadingComplete.pendingCount <= 0L) {
                        IllegalStateException illegalStateException;
                        if (adLoadingComplete.pendingCount < 0L) {
                            illegalStateException = new IllegalStateException();
                            // Taking the same lock again does not block, because Java monitors are
                            // reentrant.
                            synchronized (adLoadingComplete.lock) {
                                adLoadingComplete.error = illegalStateException;
                            }
                            // This break leaves the whole switch, not just the synchronized block,
                            // so complete is skipped.
                            break;
                        }

                        // Example: with pendingCount 3, the third run brings it to 0 and calls
                        // complete; a fourth run, unless released, brings it to -1 and stores the
                        // error instead.
                        adLoadingComplete.complete();
                    }
                }
                break;
            case 8:
                SurfaceOwner surfaceOwner = (SurfaceOwner) this.payload;
                // The surface is read once into a local, so the loop and the release below use the
                // same object even though the field is cleared at the end.
                Surface surface = surfaceOwner.surface;
                if (surface != null) {
                    // Every listener's player drops the surface before the surface is released.
                    for (SurfaceListener surfaceListener : surfaceOwner.listeners) {
                        PlaybackEngine player = surfaceListener.player;
                        int state = PlaybackEngine.STATE;
                        player.setSurface(null);
                    }
                }

                // The texture is released before the surface. Both fields are then cleared, so a
                // repeated run releases nothing.
                SurfaceTexture surfaceTexture = surfaceOwner.surfaceTexture;
                // The texture is released even when there is no surface, since the two checks are
                // separate.
                if (surfaceTexture != null) {
                    surfaceOwner.surfaceTexture.release();
                }

                if (surface != null) {
                    surface.release();
                }

                surfaceOwner.surfaceTexture = null;
                surfaceOwner.surface = null;
                break;
            case 12:
                AppOpenAdHolder.PendingWrite task = (AppOpenAdHolder.PendingWrite)this.payload;
                task.queued.set(null);
                Map headers = null;
                // The task's lock is taken first and the store's lock inside it, always in that
                // order.
                synchronized (task) {
                    // The entries are copied under the store's own lock. The mark is then cleared
                    // while the same reference is kept. The write runs outside both locks, and
                    // only when a copy was taken.
                    if (task.pending.isMarked()) {
                        KeyValueStore response = (KeyValueStore)task.pending.getReference();
                        synchronized (response){
                            // The copy is a snapshot: later changes to entries do not reach
                            // headers, and headers itself cannot be modified.
                            headers = Collections.unmodifiableMap(new HashMap<>(response.entries));
                        }

                        task.pending.set((KeyValueStore)task.pending.getReference(), false);
                    }
                }

                // A second run with no new mark leaves headers null and writes nothing.
                if (headers != null) {
                    task.outer.storage.write(task.outer.id, headers, task.target);
                }
                break;
            case 18:
                SettleRunnable checkIfViewAttachedTask = (SettleRunnable)this.payload;
                // Pending is cleared before either branch runs, so it ends up false even when
                // neither branch applies.
                checkIfViewAttachedTask.pending = false;
                // owner must be a SideSheetBehavior, or the cast throws after pending has already
                // been cleared.
                SideSheetBehavior<?> behavior = (SideSheetBehavior<?>)checkIfViewAttachedTask.owner;
                DragHelper dragHelper = behavior.i;
                // While the drag helper is still settling, settling continues toward targetState.
                // Otherwise targetState is applied directly, but only when behavior.h is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    // settleTo gets the same targetState that the other branch would apply.
                    checkIfViewAttachedTask.settleTo(checkIfViewAttachedTask.targetState);
                } else if (behavior.h == 2) {
                    behavior.x(checkIfViewAttachedTask.targetState);
                }
                break;
        }
    }
}
