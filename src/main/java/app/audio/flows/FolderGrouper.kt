/*
 * Regroups each emitted audio list by folder and hands the resulting folders to the wrapped
 * collector.
 */
package app.audio.flows

import app.model.AudioFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import kotlinx.coroutines.flow.FlowCollector

class FolderGrouper(
    private val upstream: FlowCollector<List<AudioFolder>>
) : FlowCollector<List<Audio>> {

    override suspend fun emit(value: List<Audio>) {
        // All audios with a null folder fall into one group, whose name falls back to an empty
        // string.
        upstream.emit(value.groupBy { it.folder }.map { AudioFolder(it.key ?: "", it.value) })
    }

}
