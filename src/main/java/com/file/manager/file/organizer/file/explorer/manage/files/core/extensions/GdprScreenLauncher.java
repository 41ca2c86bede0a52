package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions;

import common.GdprState;

import coroutine.Dispatchers;

import androidx.lifecycle.r_2;
import androidx.lifecycle.x_2;

import dispatchers.MainDispatchers;

import app.core.ui.BaseActivity;

import functions.Function2;

import consent.ConsentAction;

import scheduling.DefaultScheduler;

/**
 * Consent action that opens the GDPR screen from the activity's scope.
 */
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
        r_2 scope = x_2.a(baseActivity);
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        // run() only launches and returns. The screen coroutine runs on the main dispatcher, and
        // callback is handed to it.
        kotlinx.coroutines.a_2.c(scope, MainDispatchers.MAIN, new FragmentExtKt$showGDPRScreen$1$1(baseActivity, this.gdprState, this.callback, null), 2);
    }
}
