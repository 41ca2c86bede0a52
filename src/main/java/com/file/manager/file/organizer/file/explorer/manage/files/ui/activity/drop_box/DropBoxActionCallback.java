/*
 * No-argument callback that deletes the captured selection for the DropBox screen. It launches the
 * deletion in the activity's lifecycle scope on the IO dispatcher and returns Unit at once,
 * without waiting for the deletion to finish.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlin.Unit;

public final class DropBoxActionCallback implements kotlin.jvm.functions.Function0<Unit> {
    public final DropBoxActivity activity;
    public final ArrayList items;

    public DropBoxActionCallback(DropBoxActivity dropBoxActivity, ArrayList arrayList) {
        this.activity = dropBoxActivity;
        this.items = arrayList;
    }

    @Override
    public final Unit invoke() {
        DropBoxActivity dropBoxActivity = this.activity;
        // The IO dispatcher keeps file deletion off the main thread, and the lifecycle scope ties
        // the job to the activity.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dropBoxActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { DeleteSelectedPathsKt.deleteSelectedPaths(dropBoxActivity, this.items); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
