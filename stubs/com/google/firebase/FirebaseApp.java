// Stand-in for Firebase's FirebaseApp (Firebase not rebuilt here): a local app record; nothing is sent anywhere.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        List<FirebaseApp> apps = new ArrayList<>();
        if (defaultApp != null) apps.add(defaultApp);
        return apps;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            // Always makes the app; Firebase reads options from resources and returns null when
            // they are missing.
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    /** The app's component of the given type: only the installations component stands here. */
    public <T> T get(Class<T> type) {
        if (type == FirebaseInstallationsApi.class) {
            return type.cast(FirebaseInstallations.getInstance());
        }
        throw new IllegalArgumentException("No Firebase component " + type.getName() + " stands here");
    }

    /** Whether data collection is on unless told otherwise; nothing is collected here either way. */
    public boolean isDataCollectionDefaultEnabled() {
        // Fixed here; Firebase reads the manifest flag and any stored override.
        return true;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
