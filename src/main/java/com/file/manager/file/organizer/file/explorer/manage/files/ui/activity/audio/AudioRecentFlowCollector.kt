/*
 * Adapts an untyped Flow into a Flow of artist lists: each collect runs the source flow through an
 * ArtistGrouper wrapping the downstream collector.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import app.audio.flows.ArtistGrouper
import app.model.Artist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioRecentFlowCollector(val source: Flow<Any>) : Flow<List<Artist>> {
    override suspend fun collect(collector: FlowCollector<List<Artist>>) {
        source.collect(ArtistGrouper(collector) as FlowCollector<Any>)
    }
}
