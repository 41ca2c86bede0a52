/*
 * Does one of several jobs for the Drive activity through invoke, selected by the id fixed at
 * construction. Id 0 builds a FileListAdapter2 using the list layout saved in preferences. Id 1
 * returns the last signed-in Google account. Ids 2 to 6 cancel any running view job and refresh
 * the empty state. Id 7 and every other id reload the current folder through refreshFolder. Jobs
 * that produce no value return Unit.INSTANCE, so invoke's result type depends on the id.
 */
package app.drive.ops;

import app.core.AppPreferences;

import kotlin.jvm.functions.Function0;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity;

import kotlinx.coroutines.Job;

import kotlin.Unit;

public final class GoogleDriveTask implements Function0 {
    public final int taskId;
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity;

    public GoogleDriveTask(com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int id = taskId;
        GoogleDriveActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;

        switch (id) {
            case 0: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType.Companion companion =
                        com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType.Companion;
                // When nothing has been saved under GOOGLE_DRIVE_VIEW_TYPE, the string LIST is
                // passed to fromString.
                String typeStr = AppPreferences.getPreferences().getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST");
                companion.getClass();
                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType type =
                        com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType.Companion.fromString(typeStr);
                // The adapter is tied to this activity and to the layout type read just above.
                return new FileListAdapter2(type, activity);
            }
            case 1: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                // GoogleSignIn returns null when no account is signed in, so id 1 can yield null.
                return com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(activity);
            }
            case 2: {
                // These five cases run the same code. The job is cancelled but the field keeps
                // pointing at it, unlike DriveRefreshRunnable action 1, which also sets it to
                // null.
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                activity.updateEmptyState();
                return unit;
            }
            case 3: {
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                activity.updateEmptyState();
                return unit;
            }
            case 4: {
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                activity.updateEmptyState();
                return unit;
            }
            case 5: {
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                activity.updateEmptyState();
                return unit;
            }
            case 6: {
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                activity.updateEmptyState();
                return unit;
            }
            // Ids 7 and above, and negative ids, all reload the folder. For example, 8 and -1
            // behave the same as 7.
            case 7: {
                GoogleDriveActivity.refreshFolder(activity);
                return unit;
            }
            default: {
                GoogleDriveActivity.refreshFolder(activity);
                return unit;
            }
        }
    }
}
