package app.media;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Surface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.drm.DefaultDrmSession;

import com.melvalio.example.ftp_client.core.base.BaseFragment;
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerLoadDataAction;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.adholder.AppOpenAdHolder;
import app.adholder.KeyValueStore;
import app.ads.ActionDispatcher;
import app.binding.LayoutBinding;
import app.callbacks2.SwitchFunction1;
import app.codec.CountdownTask;
import app.color.TaskRunner;
import app.core.ui.BaseActivity;
import app.core.ui.BaseSelectionActivity;
import app.dialog3.DismissDialogAction;
import app.dialog3.ShowDialogAction;
import app.drag.DragHelper;
import app.io.Streams;
import app.playback.PlaybackEngine;
import app.playback.SurfaceListener;
import app.safecall.SafeCalls;
import app.sheet.SettleRunnable;
import app.sink.PendingCall;
import app.sink.Receiver;
import app.video.SurfaceOwner;
import notification2.TaskResultAction;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs one of several deferred actions on {@link #payload}, chosen by {@link #index}.
 */
public final class DispatchRunnable implements java.lang.Runnable {

    public final int index;

    public final java.lang.Object payload;

    public DispatchRunnable(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The index selects both the action and the payload type it casts to, so a mismatch throws
        // ClassCastException. Any index outside 0 to 18 runs a PhotoViewerLoadDataAction.
        switch (index) {
            case 0:
                EventCollector collector = (EventCollector) payload;
                // The event is sent before the listeners are released, so the listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, new CodecInfoFilter(5));
                collector.listeners.release();
                break;
            case 1:
                Streams.close((ByteArrayInputStream) payload);
                break;
            case 2:
                TaskRunner runner = (TaskRunner) payload;
                Executor executor = TaskRunner.EXECUTOR;
                runner.start();
                break;
            case 3:
                BaseFragment baseFragment = (BaseFragment) this.payload;
                LayoutBinding fragmentBinding = baseFragment.binding;
                // Views and listeners are wired only while a binding exists, with views set up
                // first.
                if (fragmentBinding != null) {
                    baseFragment.setupViews(fragmentBinding);
                    baseFragment.setupListeners(fragmentBinding);
                }
                break;
            case 4:
                PendingCall handler = (PendingCall) payload;
                // The done flag stops a second delivery. The call is removed from its owner's
                // pending set even when no receiver is set.
                if (!handler.done) {
                    Receiver receiver = handler.receiver;
                    if (receiver != null) {
                        receiver.receive(handler.value);
                    }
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
                            break;
                        }

                        adLoadingComplete.complete();
                    }
                }
                break;
            case 7:
                FileDeleteTask fileHandleTask = (FileDeleteTask) this.payload;
                // Cases 7 and 9 to 11 all pass the task's host to SafeCalls.runIfAlive, each with
                // a different follow-up action.
                SafeCalls.runIfAlive(fileHandleTask.getContext(), new TaskResultAction(fileHandleTask, 1));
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
            case 9:
                InsertSafeTask insertSafeTask = (InsertSafeTask)this.payload;
                SafeCalls.runIfAlive(insertSafeTask.getContext(), new ShowDialogAction(insertSafeTask, 1));
                break;
            case 10:
                RestoreSafeTask restoreHiddenTask = (RestoreSafeTask)this.payload;
                SafeCalls.runIfAlive(restoreHiddenTask.getContext(), new DismissDialogAction(restoreHiddenTask, 1));
                break;
            case 11:
                RestoreTrashTask restoreTrashTask = (RestoreTrashTask)this.payload;
                SafeCalls.runIfAlive(restoreTrashTask.getActivity(), new SwitchFunction1(13, restoreTrashTask));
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
            case 13:
                // The int is a string resource id. requireContext throws if the fragment is not
                // attached.
                Toast.makeText(((AddConnectionFragment)this.payload).requireContext(), 2132018037, Toast.LENGTH_SHORT).show();
                break;
            case 14:
                BaseActivity activity = (BaseActivity)this.payload;
                int defaultIndex = BaseActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity);
                break;
            case 15:
                BaseBottomSheetFragment fragment = (BaseBottomSheetFragment)this.payload;
                LayoutBinding sheetBinding = fragment.binding;
                if (sheetBinding != null) {
                    fragment.setupViews(sheetBinding);
                    fragment.setupListeners(sheetBinding);
                }
                break;
            case 16:
                ActionMode mode = ((BaseSelectionActivity)this.payload).actionMode;
                // Finishes selection mode only when one is active.
                if (mode != null) {
                    mode.finish();
                }
                break;
            case 17:
                ((ActionDispatcher)this.payload).invoke(Boolean.TRUE);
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
            default:
                ((PhotoViewerLoadDataAction)this.payload).invoke();
                break;
        }
    }

    public DispatchRunnable(Fragment fragment, Bundle bundle, int index) {
        this.index = index;
        // Only the fragment is stored as the payload; the bundle is not kept.
        this.payload = fragment;
    }
}
