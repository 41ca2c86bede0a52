/*
 * Turns each comma-separated string into a list of the HomeCatTypes entries whose names match
 * exactly, skipping unknown names, and emits that list to the wrapped collector.
 */
package app.flow.wrap

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import kotlinx.coroutines.flow.FlowCollector

class HomeCategoriesCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String throws ClassCastException here.
        val raw = value as String
        val result = if (raw.isNotEmpty()) {
            raw.split(",").mapNotNull { name -> HomeCatTypes.entries.find { it.name == name } }
        } else {
            emptyList()
        }
        downstream.emit(result)
    }
}
