// Stand-in for Crashlytics' CommonUtils (Crashlytics not rebuilt here): the two small helpers the code uses.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {}

    /** Closes the stream, if any; a failure is logged with the message and not thrown. */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }

    /** The id of the app's resource of that name and type, or 0 when there is none. */
    public static int getResourcesIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
