/*
 * Callback that receives a Boolean answer. Only when the answer is true does it launch a
 * SafeFolderCopyTask over the captured items, on the IO dispatcher in the storage activity's
 * lifecycle scope. A false answer does nothing, and every call returns Unit.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlin.Unit;

public final class StorageToggleCallback implements kotlin.jvm.functions.Function1 {
    public final StorageActivity activity;
    public final ArrayList items;

    public StorageToggleCallback(StorageActivity storageActivity, ArrayList arrayList) {
        this.activity = storageActivity;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so a null or non-Boolean value throws instead
        // of being treated as false.
        if (((Boolean) obj).booleanValue()) {
            StorageActivity storageActivity = this.activity;
            // A new task is built for each launch, and its run receives the coroutine's
            // continuation.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(storageActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SafeFolderCopyTask(this.items, storageActivity).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
