package app.archives;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 yields a new ArchiveAdapter. Every other mode reloads archive files and clears the
 * selection.
 */
public final class ArchiveActionSupplier implements Function0 {
    public final ArchiveActivity activity;

    public final int mode;

    public ArchiveActionSupplier(
            ArchiveActivity archiveActivity,
            int mode)
    {
        this.mode = mode;
        this.activity = archiveActivity;
    }

    @Override
    public final Object invoke()
    {
        switch (mode)
        {
            case 0:
            {
                // int i = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                return new ArchiveAdapter(activity);
            }
            // This branch covers any mode except 0, including negative values.
            default:
            {
                // int i2 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                activity.getViewModel().loadData(FileType.ARCHIVE);
                activity.clearSelection();
                return Unit.INSTANCE;
            }
        }
    }
}
