// Stand-in for Google UMP's ConsentInformation (consent SDK not rebuilt here): only the privacy-options
// requirement states the code reads.
package com.google.android.ump;

public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }
}
