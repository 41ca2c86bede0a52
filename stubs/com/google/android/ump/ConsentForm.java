// Stand-in for Google UMP's ConsentForm: only the listener told when a form step is over (no form shows here).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
