/*
 * Applies UMP storage actions: handleAction writes or clears preference values named by JSON keys,
 * and after a write it forwards consent statuses to Firebase Analytics. DateFormatter.resolveKey
 * maps each key to a FileLocator, whose platform names the SharedPreferences file and whose
 * version names the entry in it. Each call uses a fresh ConsentStorage that holds one editor per
 * file, so all changes to a file are committed together at the end of the action. The Firebase
 * step finds its API by reflection and caches the methods and the manifest metadata in the
 * ConsentStateHolder reached through the bridge.
 */
package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DateFormatter;
import wrappers.PackageWrappers;

/**
 * Class responsible for persisting consent result.
 */
public final class ConsentActionHandler implements ActionHandler {
  public final Application application;

  public final com.google.android.gms.internal.consent_sdk.a_2 consentSdk;

  /**
   * Supplies the ConsentStateHolder cache and the context used to read manifest metadata.
   */
  public final ConsentStateBridge bridge;

  /**
   * Only returned by getExecutor; handleAction runs entirely on the caller's thread.
   */
  public final Executor executor;

  public ConsentActionHandler(Application application, com.google.android.gms.internal.consent_sdk.a_2 consentSdk, ConsentStateBridge bridge, Executor executor) {
    this.application = application;
    this.consentSdk = consentSdk;
    this.executor = executor;
    this.bridge = bridge;
  }

  /**
   * Returns true for "write" and "clear" even when some keys fail, and false for any other action.
   * A null action throws NullPointerException from the string switch.
   */
  @Override
  public final boolean handleAction(final JSONObject data, final String action) {
    switch (action) {
      case "write": {
        Application application = this.application;
        // A new ConsentStorage is made per call, so editors and collected consent values never
        // carry over between actions.
        ConsentStorage consentStorage = new ConsentStorage(application);
        Iterator<String> i = data.keys();
        while (i.hasNext()) {
          String next = i.next();
          Object opt = data.opt(next);
          Log.d("UserMessagingPlatform", "Writing to storage: [" + next + "] " + opt);
          Context context = consentStorage.context;
          // Null when the key cannot be mapped to a file and entry; such keys end at the failure
          // log below.
          FileLocator locatorResolver = DateFormatter.resolveKey(context, next);
          if (locatorResolver != null) {
            String str6 = locatorResolver.version;
            String str7 = locatorResolver.platform;
            HashMap hashMap = consentStorage.editors;
            // Opens each preference file once per action and reuses its editor, so several keys in
            // one file share a single commit.
            if (!hashMap.containsKey(str7)) {
              SharedPreferences sharedPreferences = context.getSharedPreferences(str7, 0);
              hashMap.put(str7, sharedPreferences.edit());
            }
            SharedPreferences.Editor editor = (SharedPreferences.Editor) hashMap.get(str7);
            // Each supported type is put, and then the original JSON key is added to consentSdk.c.
            // Other values, such as nested objects, arrays or JSONObject.NULL, fall through to the
            // failure log.
            if (opt instanceof Integer) {
              editor.putInt(str6, ((Integer) opt).intValue());
              // Only integers whose resolved entry name is in CONSENT_KEYS are kept for Firebase;
              // the match uses the resolved name, not the JSON key.
              if (ConsentStorage.CONSENT_KEYS.contains(str6)) {
                consentStorage.integerValues.put(str6, (Integer) opt);
              }
              this.consentSdk.c.add(next);
              continue;
            } else if (opt instanceof Long) {
              editor.putLong(str6, ((Long) opt).longValue());
              this.consentSdk.c.add(next);
              continue;
            } else if (opt instanceof Double) {
              // Doubles are narrowed to float because SharedPreferences has no double type, so 0.1
              // is stored as the nearest float value.
              editor.putFloat(str6, ((Double) opt).floatValue());
              this.consentSdk.c.add(next);
              continue;
            } else if (opt instanceof Float) {
              editor.putFloat(str6, ((Float) opt).floatValue());
              this.consentSdk.c.add(next);
              continue;
            } else if (opt instanceof Boolean) {
              editor.putBoolean(str6, ((Boolean) opt).booleanValue());
              this.consentSdk.c.add(next);
              continue;
            } else if (opt instanceof String) {
              editor.putString(str6, (String) opt);
              this.consentSdk.c.add(next);
              continue;
            }
          }
          Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(next)));
        }
        // Saves the accumulated set of written keys before the per-file editors are committed.
        this.consentSdk.b.edit().putStringSet("written_values", this.consentSdk.c).commit();
        HashMap hashMap2 = consentStorage.editors;
        Iterator it = hashMap2.values().iterator();
        // commit() writes synchronously on the calling thread, one file after another.
        while (it.hasNext()) {
          ((SharedPreferences.Editor) it.next()).commit();
        }
        HashMap<String, Integer> hashMap3 = consentStorage.integerValues;
        // Firebase is updated whenever a consent key arrived in this write; a write carrying only
        // IABTCF_gdprApplies sends nothing.
        if (!hashMap3.isEmpty()) {
          ConsentStateBridge bridge = this.bridge;
          ConsentStateHolder holder = bridge.holder;
          // Looks up the Firebase consent API by reflection once and caches the result.
          boolean firebaseAvailable;
          // firebaseAvailable stays null until the first lookup and then holds TRUE or FALSE, so a
          // failed lookup is never retried for this holder.
          if (holder.firebaseAvailable.get() != null) {
            firebaseAvailable = (Boolean) holder.firebaseAvailable.get();
          } else if (holder.context != null) {
            // All four reflective handles must resolve. Any exception marks Firebase as
            // unavailable, although handles stored before the failure stay in the holder.
            try {
              holder.firebaseInstance.set(
                  FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class)
                      .invoke(null, holder.context));
              holder.setConsentMethod.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
              Method statusValueOf = FirebaseAnalytics.ConsentStatus.class.getDeclaredMethod("valueOf", String.class);
              Method typeValueOf = FirebaseAnalytics.ConsentType.class.getDeclaredMethod("valueOf", String.class);
              holder.consentStatusValueOf.set(statusValueOf);
              holder.consentTypeValueOf.set(typeValueOf);
              holder.firebaseAvailable.set(Boolean.TRUE);
              firebaseAvailable = true;
            } catch (Exception e) {
              Log.w("UserMessagingPlatform", "No Firebase class found. ", e);
              holder.firebaseAvailable.set(Boolean.FALSE);
              firebaseAvailable = false;
            }
          } else {
            holder.firebaseAvailable.set(Boolean.FALSE);
            firebaseAvailable = false;
          }
          if (firebaseAvailable) {
            Context context = bridge.context;
            // Metadata is read once and cached; if the read fails, the reference stays null and
            // the next write tries again.
            if (holder.defaultMetadata.get() == null) {
              try {
                holder.defaultMetadata.set(
                    PackageWrappers.packageManager(context)
                        .getApplicationInfo(128, context.getPackageName()).metaData);
              } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                Log.w("UserMessagingPlatform", "Failed to get metadata. ", e);
              }
            }
            HashMap hashMap4 = new HashMap();
            // Builds a map from Firebase ConsentType name to status name. Each case pairs a CoMo
            // key with its consent type and with the manifest metadata key used as that type's
            // default.
            for (String str : hashMap3.keySet()) {
              // gdprApplies is not a consent type; it is read only for the eu_consent_policy
              // default below.
              if (str.equals("IABTCF_gdprApplies")) {
                continue;
              }

              String str2;
              String str3;
              switch (str) {
                case "UMP_CoMoAdStoragePurposeConsentStatus":
                  str2 = "AD_STORAGE";
                  str3 = "google_analytics_default_allow_ad_storage";
                  break;
                case "UMP_CoMoAdUserDataPurposeConsentStatus":
                  str2 = "AD_USER_DATA";
                  str3 = "google_analytics_default_allow_ad_user_data";
                  break;
                case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                  str2 = "AD_PERSONALIZATION";
                  str3 = "google_analytics_default_allow_ad_personalization_signals";
                  break;
                case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                  str2 = "ANALYTICS_STORAGE";
                  str3 = "google_analytics_default_allow_analytics_storage";
                  break;
                default:
                  continue;
              }
              // Status codes: -1 skips the type, 1 grants, 2 denies, 4 adds nothing and logs
              // nothing, 5 takes the manifest default, and any other value is logged and skipped.
              int intValue = ((Integer) hashMap3.get(str)).intValue();
              if (intValue == -1) {
                continue;
              }
              if (intValue == 1) {
                hashMap4.put(str2, "GRANTED");
                continue;
              }
              if (intValue == 2) {
                hashMap4.put(str2, "DENIED");
                continue;
              }
              if (intValue != 4) {
                if (intValue != 5) {
                  Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + intValue);
                  continue;
                }
                // Status 5 falls back to the app's manifest defaults.
                AtomicReference atomicReference = holder.defaultMetadata;
                // Only Boolean or String metadata values are usable. A missing bundle, a missing
                // key or any other type counts as no default.
                Object obj = atomicReference.get() != null ? ((Bundle) atomicReference.get()).get(str3) : null;
                Object containerData = null;
                if (obj != null) {
                  if (obj instanceof Boolean) {
                    containerData = (Boolean) obj;
                  } else if (obj instanceof String) {
                    containerData = (String) obj;
                  }
                }
                if (containerData == null) {
                  Log.w("UserMessagingPlatform", "No default metadata");
                  continue;
                }

                if (containerData instanceof Boolean) {
                  // For example, google_analytics_default_allow_ad_storage set to false in the
                  // manifest gives AD_STORAGE DENIED.
                  boolean isPrivate = Boolean.TRUE.equals(containerData);
                  hashMap4.put(str2, isPrivate ? "GRANTED" : "DENIED");
                } else {
                  // eu_consent_policy applies only to AD_PERSONALIZATION and AD_USER_DATA and
                  // needs gdprApplies in this same write: gdprApplies 1 gives DENIED and any other
                  // value gives GRANTED. Other strings are logged and skipped.
                  String str5 = "AD_USER_DATA";
                  if (containerData instanceof String && ((String) containerData).equals("eu_consent_policy")
                      && (str2.equals("AD_PERSONALIZATION") || str2.equals(str5))
                      && hashMap3.get("IABTCF_gdprApplies") != null) {
                    Integer num = (Integer) hashMap3.get("IABTCF_gdprApplies");
                    hashMap4.put(str2, num.intValue() == 1 ? "DENIED" : "GRANTED");
                  } else {
                    Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                  }
                }
              }
            }
            Log.d("UserMessagingPlatform", "Update Firebase: ".concat(hashMap4.toString()));
            HashMap hashMap5 = new HashMap();
            // Converts the names to Firebase enums with the cached valueOf methods. An entry whose
            // conversion throws is logged and dropped, and the remaining entries are still sent.
            Iterator it2 = hashMap4.keySet().iterator();
            while (it2.hasNext()) {
              String next2 = (String) it2.next();
              try {
                Enum fromString =
                    (Enum)
                        ((Method) bridge.holder.consentTypeValueOf.get())
                            .invoke(
                                null,
                                next2);
                hashMap5.put(
                    fromString,
                    (Enum)
                        ((Method) bridge.holder.consentStatusValueOf.get())
                            .invoke(null, hashMap4.get(next2)));
              } catch (Exception e) {
                Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e);
              }
            }
            // setConsent is called once with every converted entry and is skipped when nothing
            // converted.
            if (bridge.holder.setConsentMethod.get() != null && !hashMap5.isEmpty()) {
              try {
                ((Method) bridge.holder.setConsentMethod.get()).invoke(bridge.holder.firebaseInstance.get(), hashMap5);
              } catch (Exception e2) {
                Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e2);
              }
            }
          }
          hashMap3.clear();
        }
        return true;
      }
      case "clear": {
        // A missing, non-array or empty "keys" value is only logged, and the action still reports
        // itself handled.
        JSONArray optJSONArray = data.optJSONArray("keys");
        if (optJSONArray == null || optJSONArray.length() == 0) {
          Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + data.toString());
          return true;
        }

        // The set drops duplicate keys and empty strings are skipped, so each remaining key is
        // removed once.
        HashSet hashSet = new HashSet();
        int length = optJSONArray.length();
        for (int i2 = 0; i2 < length; i2++) {
          String optString = optJSONArray.optString(i2);
          if (TextUtils.isEmpty(optString)) {
            Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + i2);
          } else {
            hashSet.add(optString);
          }
        }
        Application application2 = this.application;
        ConsentStorage consentStorage2 = new ConsentStorage(application2);
        Iterator it3 = hashSet.iterator();
        while (it3.hasNext()) {
          String str8 = (String) it3.next();
          // Resolved with the Application as context, using the same mapping as the write action.
          FileLocator locatorResolver2 = DateFormatter.resolveKey(application2, str8);
          if (locatorResolver2 == null) {
            Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(str8)));
          } else {
            String str9 = locatorResolver2.version;
            String str10 = locatorResolver2.platform;
            HashMap hashMap6 = consentStorage2.editors;
            if (!hashMap6.containsKey(str10)) {
              SharedPreferences sharedPreferences2 = consentStorage2.context.getSharedPreferences(str10, 0);
              hashMap6.put(str10, sharedPreferences2.edit());
            }
            ((SharedPreferences.Editor) hashMap6.get(str10)).remove(str9);
          }
        }
        // Removals are committed per file after all keys are queued.
        HashMap hashMap7 = consentStorage2.editors;
        Iterator it4 = hashMap7.values().iterator();
        while (it4.hasNext()) {
          ((SharedPreferences.Editor) it4.next()).commit();
        }
        return true;
      }
    }
    // Any other action returns false without touching storage.
    return false;
  }

  /**
   * Returns the executor given at construction; ActionHandlerProvider passes the shared
   * ConsentThreads executor.
   */
  @Override
  public final Executor getExecutor() {
    return executor;
  }
}
