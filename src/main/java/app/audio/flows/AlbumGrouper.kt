/*
 * Regroups each emitted audio list by album name and passes the resulting albums on to the wrapped
 * collector.
 */
package app.audio.flows

import app.model.Album
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import kotlinx.coroutines.flow.FlowCollector

class AlbumGrouper(
    private val upstream: FlowCollector<List<Album>>
) : FlowCollector<List<Audio>> {

    override suspend fun emit(value: List<Audio>) {
        // Each group keeps first-appearance order and is never empty, so first() is always safe
        // and supplies the album id and artist.
        upstream.emit(value.groupBy { it.albumName }.map {
            Album(
                it.key,
                it.value,
                it.value.first().albumId,
                it.value.first().artistName
            )
        })
    }

}
