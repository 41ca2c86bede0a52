package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage;

import Ye.J_2;

import androidx.lifecycle.x_2;

import java.util.ArrayList;

import ye.r_2;

/**
 * Starts the storage handleAction job only when given true.
 */
public final class StorageToggleCallback implements Ne.b_2 {
    public final StorageActivity activity;
    public final ArrayList items;

    public StorageToggleCallback(StorageActivity storageActivity, ArrayList arrayList) {
        this.activity = storageActivity;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Null fails on unboxing and any other type fails the
        // cast, while false does nothing.
        if (((Boolean) obj).booleanValue()) {
            StorageActivity storageActivity = this.activity;
            kotlinx.coroutines.a_2.c(x_2.a(storageActivity), J_2.b, new StorageActivity$handleAction$10$1$1(this.items, storageActivity, null), 2);
        }
        return r_2.a;
    }
}
