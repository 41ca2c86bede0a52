/*
 * Runs one of three UI actions on the Drive activity, chosen by the action code fixed at
 * construction. Code 0 stops the swipe-refresh spinner. Code 1 cancels the current view job,
 * clears it and updates the empty state. Any other code starts the spinner.
 */
package app.drive.ops;

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityGoogleDriveBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity;

import kotlinx.coroutines.Job;

public final class DriveRefreshRunnable implements Runnable {
    public final int action;
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity;

    public DriveRefreshRunnable(com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int runAction = action;
        GoogleDriveActivity activity = this.activity;

        switch (runAction) {
            case 0: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                ((ActivityGoogleDriveBinding) activity.getBinding()).swipeRefresh.setRefreshing(false);
                return;
            }
            case 1: {
                // The job may be null when no view work is running; cancel is skipped then.
                Job viewJob = activity.viewJob;
                if (viewJob != null) {
                    viewJob.cancel(null);
                }
                // The reference is cleared so later checks see no job in progress. GoogleDriveTask
                // cases 2 to 6 cancel the job but keep the reference.
                activity.viewJob = null;
                activity.updateEmptyState();
                return;
            }
            // Every other code, for example 2 or -1, lands here and turns refreshing on.
            default: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                ((ActivityGoogleDriveBinding) activity.getBinding()).swipeRefresh.setRefreshing(true);
                return;
            }
        }
    }
}
