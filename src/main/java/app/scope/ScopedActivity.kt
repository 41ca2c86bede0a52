/*
 * Activity base whose scope is built lazily on first access and then cached. The final onCreate
 * forces that build right after the superclass setup, so a null scope fails at once with an
 * IllegalStateException that subclasses cannot bypass.
 */
package app.scope

import activitybase.ActivityRef
import android.os.Bundle
import androidx.room.C_2
import app.provider.ContentProvider
import org.koin.core.scope.Scope as Scope2

/**
 * Base class for Activities that hold a lazily created scope
 */
abstract class ScopedActivity(id: Int = 0) : ActivityRef(id), ContentProvider {
    private val scopeLazy: Lazy<Scope2?> = lazy(C_2(24, this))
    final override fun getStream(): Scope2? {
        return scopeLazy.value
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scope = getStream()
        if (scope != null) {
            return
        }
        error("Required value was null.")
    }
}
