/*
 * Exposes the repository's storages value unchanged; the view model keeps no state of its own.
 */
package storage

import androidx.lifecycle.ViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository

/**
 * Gives the storage screens the device storages with their total and free space.
 */
class CopyMoveViewModel(private val fileRepository: FileRepository) : ViewModel() {

    val storages = fileRepository.storages
}
