package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash;

import kotlin.Unit;

/**
 * Defers recovery of one Trash entry until the action is invoked, then runs manager.recoverData on
 * the IO dispatcher. The work runs in the manager context's lifecycle scope and passes the stored
 * callback along. The mode chosen at construction selects a switch branch, but both branches
 * launch the same call, so every mode gives the same recovery.
 */
public final class TrashRecoverAction implements Function0<Unit> {
    public final Function2 callback;
    public final int mode;
    public final TrashManager manager;
    public final Trash trash;

    /**
     * The callback is cast from Object to Function2 here, so a wrong type throws
     * ClassCastException when the action is built.
     */
    public TrashRecoverAction(TrashManager manager, Object callback, Trash trash, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.callback = (Function2) callback;
        this.trash = trash;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // recoverData suspends on the coroutine's continuation, running on the IO pool.
                // The Job returned by launch is not kept, so only the lifecycle can cancel it.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manager.getContext()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> manager.recoverData(trash, callback, (kotlin.coroutines.Continuation) continuation));
                return unit;
            }
            default: {
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manager.getContext()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> manager.recoverData(trash, callback, (kotlin.coroutines.Continuation) continuation));
                return unit;
            }
        }
    }
}
