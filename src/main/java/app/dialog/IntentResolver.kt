/*
 * Wraps a single PackageManager.resolveActivity call with flags 0 and returns the match the system
 * picks for the intent.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

// Finds the activity that an intent would start.
object IntentResolver {
    // Null when no installed activity handles the intent.
    fun resolveActivity(context: Context, intent: Intent): ResolveInfo? {
        return context.packageManager.resolveActivity(intent, 0)
    }
}
