/*
 * Starts an asynchronous lookup of the Firebase installation id and sends the outcome to one of
 * two handlers. On success, a CallbackDispatcher wrapping ActionFunction(14) runs on the main
 * thread. On failure, a RemoteConfigFetchCallback carrying the caller's time and luckyNumber runs.
 * premiumResponse is a public static, non-final field, so any code can read or replace it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.tasks.RemoteConfigFetchCallback;

import com.google.android.gms.common.internal.J_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import app.bootstrap.ActionFunction;

import app.support.CallbackDispatcher;

public final class RemoteConfigSplashPremium {
    public static final com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium INSTANCE = new com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium();

    /**
     * Starts as a default ShowPremiumResponse. Because the field is not final, readers see
     * whatever value was last assigned.
     */
    public static ShowPremiumResponse premiumResponse = new ShowPremiumResponse();

    private RemoteConfigSplashPremium() {
    }

    /**
     * Returns right away; neither handler has run by then, and time and luckyNumber reach only the
     * failure handler.
     */
    public static void fetchConfig(int time, long luckyNumber) {
        Object marker = FirebaseInstallations.class;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        J_2.a("Null is not a valid value of FirebaseApp.", firebaseApp != null);
        // Fetches the installation id service from the default FirebaseApp's components. The cast
        // requires the registered FirebaseInstallationsApi to be a FirebaseInstallations, or a
        // ClassCastException is thrown.
        Task<String> task = ((FirebaseInstallations) firebaseApp.get(FirebaseInstallationsApi.class)).getId();
        ActionFunction actionFunction = new ActionFunction(14);
        CallbackDispatcher dispatcher = new CallbackDispatcher(3, actionFunction);
        // Both listeners attach to the same task: this one runs on success, on the main thread; the next on failure.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dispatcher);
        // The third constructor argument, 2, is passed through unchanged; how it is used depends
        // on RemoteConfigFetchCallback.
        RemoteConfigFetchCallback callback = new RemoteConfigFetchCallback(time, luckyNumber, 2);
        task.addOnFailureListener(callback);
    }
}
