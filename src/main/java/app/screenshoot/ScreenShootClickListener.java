/*
 * Routes a tap in the screenshot screen to one activity action chosen by caseIndex. Index 0 passes
 * MOVE, 1 passes COPY and 2 passes RECYCLE_BIN to handleSelectionAction; any other index behaves
 * as a back press.
 */
package app.screenshoot;

import android.view.View;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity;

public final class ScreenShootClickListener implements View.OnClickListener {
    /**
     * Set once per listener. Because of the default branch, an index such as 3 or -1 triggers
     * onBackPressed instead of a selection action.
     */
    public final int caseIndex;
    public final ScreenShootActivity activity;

    public ScreenShootClickListener(ScreenShootActivity screenShootActivity, int i) {
        this.caseIndex = i;
        this.activity = screenShootActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScreenShootActivity activity = this.activity;
        switch (this.caseIndex) {
            case 0: {
                int startIndex = ScreenShootActivity.Companion.getStartIndex();
                activity.handleSelectionAction(ActionType.MOVE);
                break;
            }
            case 1: {
                int startIndex = ScreenShootActivity.Companion.getStartIndex();
                activity.handleSelectionAction(ActionType.COPY);
                break;
            }
            case 2: {
                int startIndex = ScreenShootActivity.Companion.getStartIndex();
                activity.handleSelectionAction(ActionType.RECYCLE_BIN);
                break;
            }
            // Back handling goes to the activity's own onBackPressed.
            default: {
                int startIndex = ScreenShootActivity.Companion.getStartIndex();
                activity.onBackPressed();
                break;
            }
        }
    }
}
