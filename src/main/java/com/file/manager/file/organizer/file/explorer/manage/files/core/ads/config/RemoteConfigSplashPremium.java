package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config;

import remoteconfig.ConfigComponent;

import app.adapter3.Task2;
import tasks.TaskExecutors;

import app.tasks.RemoteConfigFetchCallback;

import com.google.android.gms.common.internal.J_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.a_2;

import app.bootstrap.ActionFunction;

import app.support.CallbackDispatcher;

/**
 * Holds premium settings as static state. fetchConfig starts a fetch and returns at once.
 */
public final class RemoteConfigSplashPremium {
    public static final com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium INSTANCE = new com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium();

    /**
     * This default response applies from class load on.
     */
    public static ShowPremiumResponse premiumResponse = new ShowPremiumResponse(null, 1, null);

    private RemoteConfigSplashPremium() {
    }

    /**
     * time and luckyNumber are not used here. They only go to the completion callback.
     */
    public static void fetchConfig(int time, long luckyNumber) {
        Object marker = a_2.m;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Stops here with that message if no FirebaseApp instance is available.
        J_2.a("Null is not a valid value of FirebaseApp.", firebaseApp != null);
        Task2 task = ((a_2) firebaseApp.get(ConfigComponent.class)).d();
        ActionFunction actionFunction = new ActionFunction(14);
        CallbackDispatcher dispatcher = new CallbackDispatcher(3, actionFunction);
        // Both listeners attach to the same task. This one runs on TaskExecutors.DEFAULT.
        task.addListener(TaskExecutors.DEFAULT, dispatcher);
        RemoteConfigFetchCallback callback = new RemoteConfigFetchCallback(time, luckyNumber, 2);
        task.addOnCompleteListener(callback);
    }
}
