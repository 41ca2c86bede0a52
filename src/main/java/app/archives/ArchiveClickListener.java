package app.archives;

import android.view.View;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity;

/**
 * Mode 0 goes back, 1 moves and 2 copies. Every other value, including negatives, sends the
 * selection to the recycle bin.
 */
public final class ArchiveClickListener implements View.OnClickListener {
    public final ArchiveActivity activity;

    public final int mode;

    public ArchiveClickListener(ArchiveActivity archiveActivity, int mode)
    {
        this.mode = mode;
        this.activity = archiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
            {
                // int i = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                this.activity.onBackPressed();
                break;
            }
            case 1:
            {
                // int i2 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                this.activity.handleAction(ActionType.MOVE);
                break;
            }
            case 2:
            {
                // int i3 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                this.activity.handleAction(ActionType.COPY);
                break;
            }
            default:
            {
                // int i4 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                this.activity.handleAction(ActionType.RECYCLE_BIN);
            }
        }
    }
}
