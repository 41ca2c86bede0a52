/*
 * Regroups each emitted audio list by artist name and passes the resulting artists on to the
 * wrapped collector.
 */
package app.audio.flows

import app.model.Artist
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import kotlinx.coroutines.flow.FlowCollector

class ArtistGrouper(
    private val upstream: FlowCollector<List<Artist>>
) : FlowCollector<List<Audio>> {

    override suspend fun emit(value: List<Audio>) {
        // Each group is never empty, so its first audio safely supplies the album id and artist id
        // for the whole artist.
        upstream.emit(value.groupBy { it.artistName }.map {
            Artist(
                it.key,
                it.value,
                it.value.first().albumId,
                it.value.first().artistId
            )
        })
    }

}
