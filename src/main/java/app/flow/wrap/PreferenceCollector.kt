/*
 * Reads one key from each emitted Preferences snapshot and passes its value to the wrapped
 * collector, or the default value when the key is absent.
 */
package app.flow.wrap

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val preferences = value as androidx.datastore.preferences.core.Preferences
        downstream.emit(preferences.get(key) ?: defaultValue)
    }
}
