/*
 * No-argument callback that starts processing the captured items for the Google Drive screen. It
 * launches handleActionItems in the activity's lifecycle scope on the IO dispatcher and returns
 * Unit immediately.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlin.Unit;

public final class GoogleDriveActionCallback implements kotlin.jvm.functions.Function0<Unit> {
    public final GoogleDriveActivity activity;
    public final ArrayList items;

    public GoogleDriveActionCallback(GoogleDriveActivity googleDriveActivity, ArrayList arrayList) {
        this.activity = googleDriveActivity;
        this.items = arrayList;
    }

    @Override
    public final Unit invoke() {
        GoogleDriveActivity googleDriveActivity = this.activity;
        // The coroutine's continuation is passed straight to handleActionItems, so that call can
        // suspend inside the launched job while invoke has already returned.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(googleDriveActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HandleActionItemsKt.handleActionItems(googleDriveActivity, this.items, continuation));
        return Unit.INSTANCE;
    }
}
