/*
 * Defers a safe-folder hide until the action is invoked, then runs it as a coroutine. invoke
 * ignores its argument and launches SafeFolderManager$hideFile$2$2$1 on the IO dispatcher, passing
 * the stored callback, source, target and type. The coroutine runs in the lifecycle scope of the
 * manager's context, so it is cancelled when that lifecycle is destroyed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;

import java.io.File;

import kotlin.Unit;

public final class SafeFolderHideAction implements Function1 {
    public final Function2 callback;
    public final SafeFolderManager manager;
    public final File source;
    public final File target;
    public final FileType type;

    public SafeFolderHideAction(SafeFolderManager manager, Function2 callback, File source, File target, FileType type) {
        this.manager = manager;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // The null final argument is the continuation slot, so the block starts fresh. The
        // launched Job is discarded, so callers cannot cancel this hide except through the
        // lifecycle.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manager.getContext()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SafeFolderManager$hideFile$2$2$1(callback, source, target, type, null));
        return Unit.INSTANCE;
    }
}
