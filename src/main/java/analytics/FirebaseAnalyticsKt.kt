package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Singleton instance of [FirebaseAnalytics].
 */
@Volatile
private var instance: FirebaseAnalytics? = null

private val lock = Any()

/**
 * Thread-safe access to the lazily created [FirebaseAnalytics] instance.
 *
 * @return FirebaseAnalytics
 */
val analytics: FirebaseAnalytics
    get() {
        // The unlocked first check skips the lock once the instance exists; @Volatile makes the
        // write visible to other threads.
        if (instance == null) {
            synchronized(lock) {
                // Rechecked under the lock so two racing threads never both create the instance.
                if (instance == null) {
                    val firebase = FirebaseApp.getInstance()
                    instance = FirebaseAnalytics.getInstance(firebase.applicationContext)
                }
            }
        }
        return instance!!
    }
