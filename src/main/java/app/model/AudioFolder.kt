/*
 * Holds a folder name with the audio tracks found under it.
 */
package app.model

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

data class AudioFolder (
    val name: String,
    val audios: List<Audio>
)
