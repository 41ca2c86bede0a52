// Stand-in for Google UMP's ConsentInformation (consent SDK not rebuilt here): every update succeeds at
// once with consent obtained, so ads may be requested and no form is ever required.
package com.google.android.ump;

import android.app.Activity;

/**
 * Declares only these calls; UMP's interface also has getConsentStatus, reset and more.
 */
public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
