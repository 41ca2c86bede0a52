/*
 * Collects, for one storage action, one SharedPreferences editor per file and the integer values
 * written under CONSENT_KEYS. The caller commits the editors and reads the values afterward.
 */
package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzdf;

import java.util.HashMap;

/**
 * Pending preference editors and consent values collected during one storage action.
 */
public final class ConsentStorage {
  public static final zzdf CONSENT_KEYS =
      zzdf.h(5,
              "UMP_CoMoAdStoragePurposeConsentStatus",
              "UMP_CoMoAdUserDataPurposeConsentStatus",
              "UMP_CoMoAdPersonalizationPurposeConsentStatus",
              "UMP_CoMoAnalyticsStoragePurposeConsentStatus",
              "IABTCF_gdprApplies");

  public final Context context;
  /**
   * Keyed by the resolved entry name, not the incoming JSON key.
   */
  public final HashMap<String, Integer> integerValues = new HashMap<>();
  public final HashMap<String, android.content.SharedPreferences.Editor> editors = new HashMap<>();

  public ConsentStorage(Context context) {
    this.context = context;
  }

}
