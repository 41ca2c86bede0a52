/*
 * Reorders each emitted audio list using the sort settings stored in AppPreferences, then forwards
 * it to the wrapped collector.
 */
package app.audio.flows

import app.activity.sortFiles
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import kotlinx.coroutines.flow.FlowCollector

class SortingFlowCollector(
    private val upstream: FlowCollector<List<Audio>>,
    private val viewModel: AudioViewModel
) : FlowCollector<List<Audio>> {

    // Sorts the audios by the saved sort type and order before passing them on
    override suspend fun emit(value: List<Audio>) {
        val prefs = AppPreferences.preferences
        // Both settings default to index 0 when they were never saved. They are read again on
        // every emission, so a changed setting applies to the next list.
        val typeIndex = prefs.getInt("AUDIO_SORT_BY", 0)
        val orderIndex = prefs.getInt("AUDIO_SORT_ORDER", 0)
        upstream.emit(sortFiles(typeIndex, value, orderIndex) as List<Audio>)
    }

}
