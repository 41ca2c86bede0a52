// Stand-in for Google Mobile Ads' AdRequest: an empty request (no ad server here).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
