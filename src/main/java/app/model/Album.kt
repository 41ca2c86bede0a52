/*
 * Groups audio tracks under one album name, album id and artist name.
 */
package app.model

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

data class Album (
    val albumName: String,
    val audios: List<Audio>,
    val albumId: Long,
    val artistName: String,
)
