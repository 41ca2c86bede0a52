package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box;

import Ye.J_2;

import androidx.lifecycle.x_2;

import java.util.ArrayList;

import ye.r_2;

/**
 * Starts the DropBoxActivity handleAction job for one fixed list of items.
 */
public final class DropBoxActionCallback implements Ne.a_2 {
    public final DropBoxActivity activity;
    public final ArrayList items;

    public DropBoxActionCallback(DropBoxActivity dropBoxActivity, ArrayList arrayList) {
        this.activity = dropBoxActivity;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        DropBoxActivity dropBoxActivity = this.activity;
        // The list is the same ArrayList given at construction, so changes made to it before this
        // runs are still seen.
        kotlinx.coroutines.a_2.c(x_2.a(dropBoxActivity), J_2.b, new DropBoxActivity$handleAction$6$1(dropBoxActivity, this.items, null), 2);
        return r_2.a;
    }
}
