/*
 * Runs as a ConsentAction and shows the GDPR screen for an activity. run launches
 * FragmentExtKt$showGDPRScreen$1$1 on the Main dispatcher inside the activity's lifecycle scope,
 * passing the activity, the given GdprState and the callback. The scope cancels the launch when
 * the activity is destroyed, so run can be called from any thread without touching UI directly.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions;

import common.GdprState;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.MainCoroutineDispatcher;

import app.core.ui.BaseActivity;

import kotlin.jvm.functions.Function2;

import consent.ConsentAction;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GdprScreenLauncher implements ConsentAction {
    public final BaseActivity activity;
    public final GdprState gdprState;
    public final Function2 callback;

    public GdprScreenLauncher(BaseActivity baseActivity, GdprState state, Function2 function2) {
        this.activity = baseActivity;
        this.gdprState = state;
        this.callback = function2;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(baseActivity);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // The null final argument fills the continuation slot of the block, and the returned Job
        // is discarded.
        kotlinx.coroutines.BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FragmentExtKt$showGDPRScreen$1$1(baseActivity, this.gdprState, this.callback, null));
    }
}
