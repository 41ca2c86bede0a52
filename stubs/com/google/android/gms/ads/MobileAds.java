// Stand-in for Google Mobile Ads' MobileAds (SDK not rebuilt here): nothing to start, no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
    }
}
