/*
 * Adapts an untyped Flow into a Flow of AudioFolder lists: each collect runs the source through a
 * FolderGrouper wrapping the downstream collector.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import app.audio.flows.FolderGrouper
import app.model.AudioFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioTrashFlowCollector(val source: Flow<Any>) : Flow<List<AudioFolder>> {
    override suspend fun collect(collector: FlowCollector<List<AudioFolder>>) {
        source.collect(FolderGrouper(collector) as FlowCollector<Any>)
    }
}
