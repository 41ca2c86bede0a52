package app.activity;

import android.util.Log;

import kotlin.jvm.functions.Function2;

import consent.ConsentInfo;
import consent.sdk.ConsentInfoUpdateListener;
import consent.sdk.GoogleDriveItem;

/**
 * Listener that decides whether the consent screen should be shown.
 *
 * <p><b>Logic:</b>
 * <ul>
 *   <li>If the publisher is misconfigured ({@code is_pub_misconfigured}) → show it.</li>
 *   <li>Otherwise the stored {@code consent_status} (read only when the form is
 *       available, else 0) must be 1 or 3.</li>
 * </ul>
 * The result is delivered as {@code (TRUE, showScreen)} to the {@link BiCallback}.</p>
 *
 * @see consent.ConsentInfo
 */
public final class ConsentInfoListener implements ConsentInfoUpdateListener {
    public final ConsentInfo consentInfo;
    public final Function2 callback;

    /**
     * Creates the listener.
     *
     * @param consentInfo {@link ConsentInfo} used to check form availability and status
     * @param callback    {@link BiCallback} receiving {@code (TRUE, gdprRequired)}
     */
    public ConsentInfoListener(ConsentInfo consentInfo, Function2 callback) {
        this.consentInfo = consentInfo;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdate(GoogleDriveItem currentDir) {
        // Step 1: Log for debugging
        Log.i("abc", String.valueOf(currentDir != null ? currentDir.value : null));

        com.google.android.gms.internal.consent_sdk.a_2 sdk = consentInfo.sdk;
        boolean gdprRequired;

        // A misconfiguration flag decides the result alone, ignoring the form and the status.
        if (sdk.b.getBoolean("is_pub_misconfigured", false)) {
            // Publisher misconfigured: show the screen
            gdprRequired = true;
        } else {
            int status;
            // Without an available form the status counts as 0, so the result is false.
            if (!consentInfo.isFormAvailable()) {
                // No form to show
                status = 0;
            } else {
                status = sdk.b.getInt("consent_status", 0);
            }
            // Status 1 and 3: need form
            gdprRequired = (status == 1 || status == 3);
        }

        Log.d("TAG", "showGDPRScreen: " + gdprRequired);

        Function2 function = callback;
        // The first value is always TRUE; only the second one varies.
        Boolean consentAvailable = Boolean.TRUE;
        Boolean gdprLogicRequired = gdprRequired;
        function.invoke(consentAvailable, gdprLogicRequired);
    }
}
