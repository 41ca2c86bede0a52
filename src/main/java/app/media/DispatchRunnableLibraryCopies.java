package app.media;

// Cases 0, 5, 8, 12 and 18 of DispatchRunnable, moved here verbatim: they copy library internals
// (0: media3 analytics collector release; 5: media3 DefaultDrmSession; 8: media3 spherical surface
// view surface release; 12: Firebase Crashlytics user-metadata key map write; 18: Material
// SideSheetBehavior state-settling runnable). No code constructs DispatchRunnable with these
// indices. This file stays out of the build.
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

final class DispatchRunnableLibraryCopies {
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
            case 5:
                ((DefaultDrmSession) this.payload).d(null);
                break;
            case 8:
                SurfaceOwner surfaceOwner = (SurfaceOwner) this.payload;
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
                synchronized (task) {
                    // The entries are copied under the store's own lock. The mark is then cleared
                    // while the same reference is kept. The write runs outside both locks, and
                    // only when a copy was taken.
                    if (task.pending.isMarked()) {
                        KeyValueStore response = (KeyValueStore)task.pending.getReference();
                        synchronized (response){
                            headers = Collections.unmodifiableMap(new HashMap<>(response.entries));
                        }

                        task.pending.set((KeyValueStore)task.pending.getReference(), false);
                    }
                }

                if (headers != null) {
                    task.outer.storage.write(task.outer.id, headers, task.target);
                }
                break;
            case 18:
                SettleRunnable checkIfViewAttachedTask = (SettleRunnable)this.payload;
                // Pending is cleared before either branch runs, so it ends up false even when
                // neither branch applies.
                checkIfViewAttachedTask.pending = false;
                SideSheetBehavior<?> behavior = (SideSheetBehavior<?>)checkIfViewAttachedTask.owner;
                DragHelper dragHelper = behavior.i;
                // While the drag helper is still settling, settling continues toward targetState.
                // Otherwise targetState is applied directly, but only when behavior.h is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    checkIfViewAttachedTask.settleTo(checkIfViewAttachedTask.targetState);
                } else if (behavior.h == 2) {
                    behavior.x(checkIfViewAttachedTask.targetState);
                }
                break;
        }
    }
}
