/*
 * Holds a `SharedPreferences` instance and declares nothing else.
 */
package app.prefs

import android.content.SharedPreferences

class PreferenceStore(
  val prefs: SharedPreferences
) {
}
