package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive;

import Ye.J_2;

import androidx.lifecycle.x_2;

import java.util.ArrayList;

import ye.r_2;

/**
 * Starts the GoogleDriveActivity handleAction job for one fixed list of items.
 */
public final class GoogleDriveActionCallback implements Ne.a_2 {
    public final GoogleDriveActivity activity;
    public final ArrayList items;

    public GoogleDriveActionCallback(GoogleDriveActivity googleDriveActivity, ArrayList arrayList) {
        this.activity = googleDriveActivity;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        GoogleDriveActivity googleDriveActivity = this.activity;
        // This job takes the items first and the activity second, the reverse of the DropBox
        // callback.
        kotlinx.coroutines.a_2.c(x_2.a(googleDriveActivity), J_2.b, new GoogleDriveActivity$handleAction$6$1(this.items, googleDriveActivity, null), 2);
        return r_2.a;
    }
}
