package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import app.audio.flows.FolderGrouper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream value is passed to a FolderGrouper that wraps the downstream collector, so
 * collectors receive only what the grouper forwards.
 */
class AudioTrashFlowCollector(val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(FolderGrouper(collector))
    }
}
