/*
 * Adapts an untyped Flow into a Flow of album lists: each collect runs the source flow through an
 * AlbumGrouper wrapping the downstream collector.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import app.audio.flows.AlbumGrouper
import app.model.Album
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioFavoriteFlowCollector(val source: Flow<Any>) : Flow<List<Album>> {
    override suspend fun collect(collector: FlowCollector<List<Album>>) {
        source.collect(AlbumGrouper(collector) as FlowCollector<Any>)
    }
}
