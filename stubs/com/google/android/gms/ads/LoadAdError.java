// Stand-in for Google Mobile Ads' LoadAdError. Every load here ends with noFill(): no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads");
    }

    /** Runs a load's failure report later on the main thread, as an ad load answers. */
    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
