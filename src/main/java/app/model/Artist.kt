/*
 * Groups audio tracks under one artist name, with an album id.
 */
package app.model

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

data class Artist (
    val artistName: String,
    val audios: List<Audio>,
    val albumId: Long,
    val artistId: Long,
)
