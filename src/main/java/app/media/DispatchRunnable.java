/*
 * Lets one Runnable type carry many different deferred actions: run selects the action by index
 * and casts payload to the type that action needs. Several cases pass a task's context or activity
 * to ActivityFilesKt.runIfAlive together with a follow-up action object built around the task.
 * Other cases act directly on a view binding, an action mode, a toast or a dispatcher.
 */
package app.media;

import android.os.Bundle;
import android.view.ActionMode;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melvalio.example.ftp_client.core.base.BaseFragment;
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerLoadDataAction;

import app.ads.ActionDispatcher;
import androidx.viewbinding.ViewBinding;
import app.callbacks2.SwitchFunction1;
import app.core.ui.BaseActivity;
import app.core.ui.BaseSelectionActivity;
import app.dialog3.DismissDialogAction;
import app.dialog3.ShowDialogAction;
import app.activity.ActivityFilesKt;
import notification2.TaskResultAction;

import java.util.Objects;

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
        // ClassCastException. Any other index runs a PhotoViewerLoadDataAction.
        switch (index) {
            case 3:
                BaseFragment baseFragment = (BaseFragment) this.payload;
                ViewBinding fragmentBinding = baseFragment.getBinding();
                // The binding may be null, and then both calls are skipped. When a binding is
                // present, onBindingCreated runs before bindViews.
                if (fragmentBinding != null) {
                    baseFragment.onBindingCreated(fragmentBinding);
                    baseFragment.bindViews(fragmentBinding);
                }
                break;
            case 7:
                FileDeleteTask fileHandleTask = (FileDeleteTask) this.payload;
                // Cases 7 and 9 to 11 all pass the task's host to runIfAlive, each with
                // a different follow-up action.
                ActivityFilesKt.runIfAlive(fileHandleTask.getContext(), new TaskResultAction(fileHandleTask, 1));
                break;
            case 9:
                InsertSafeTask insertSafeTask = (InsertSafeTask)this.payload;
                ActivityFilesKt.runIfAlive(insertSafeTask.getContext(), new ShowDialogAction(insertSafeTask, 1));
                break;
            case 10:
                RestoreSafeTask restoreHiddenTask = (RestoreSafeTask)this.payload;
                ActivityFilesKt.runIfAlive(restoreHiddenTask.getContext(), new DismissDialogAction(restoreHiddenTask, 1));
                break;
            case 11:
                RestoreTrashTask restoreTrashTask = (RestoreTrashTask)this.payload;
                // Unlike cases 7, 9 and 10, the host comes from getActivity rather than
                // getContext, and the follow-up is a SwitchFunction1 with selector 13.
                ActivityFilesKt.runIfAlive(restoreTrashTask.getActivity(), new SwitchFunction1(13, restoreTrashTask));
                break;
            case 13:
                // The message is given as a raw string resource id. requireContext throws if the
                // fragment is not attached when this runs.
                Toast.makeText(((AddConnectionFragment)this.payload).requireContext(), 2132018037, Toast.LENGTH_SHORT).show();
                break;
            case 14:
                BaseActivity activity = (BaseActivity)this.payload;
                // int defaultIndex = BaseActivity.DEFAULT_INDEX; (a decompiled read of BaseActivity's compiler-made class-init marker; no source form)
                Objects.requireNonNull(activity);
                break;
            case 15:
                BaseBottomSheetFragment fragment = (BaseBottomSheetFragment)this.payload;
                ViewBinding sheetBinding = fragment.getBinding();
                // Unlike case 3, a present binding goes to onBindingCreated and then to
                // onBindingReleased.
                if (sheetBinding != null) {
                    fragment.onBindingCreated(sheetBinding);
                    fragment.onBindingReleased(sheetBinding);
                }
                break;
            case 16:
                ActionMode mode = ((BaseSelectionActivity)this.payload).getActionMode();
                // When there is no active action mode, nothing happens.
                if (mode != null) {
                    mode.finish();
                }
                break;
            case 17:
                ((ActionDispatcher)this.payload).invoke(Boolean.TRUE);
                break;
            default:
                ((PhotoViewerLoadDataAction)this.payload).invoke();
                break;
        }
    }

    /**
     * The bundle is ignored and the fragment becomes the payload. index must therefore name a case
     * whose cast type the fragment actually is.
     */
    public DispatchRunnable(Fragment fragment, Bundle bundle, int index) {
        this.index = index;
        this.payload = fragment;
    }
}
