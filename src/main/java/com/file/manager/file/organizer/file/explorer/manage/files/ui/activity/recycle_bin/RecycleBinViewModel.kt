package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.trash.TrashRepositoryHolder as DeleteTrashByPathUseCase
import app.trash.TrashFlowProvider as GetTrashUseCase

/**
 * ViewModel for the Recycle Bin screen.
 *
 * @param getTrashUseCase      Use-case for observing the trash.
 * @param deleteTrashByPathUseCase Use-case for permanent deletion.
 */
class RecycleBinViewModel(
    private val getTrashUseCase: GetTrashUseCase,
    private val deleteTrashByPathUseCase: DeleteTrashByPathUseCase,
    private val fileRepository: FileRepository
) : ViewModel() {

    // Trash files, newest first, grouped by the day they were last modified
    val uiState = getTrashUseCase.observeTrash().map { files ->
        files.sortedWith(FileModifiedComparator())
            .groupBy { DateFormat.getDateInstance().format(Date(File(it.path ?: "").lastModified())) }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mapOf()
        )
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            fileRepository.loadFiles(null)
        }
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    /**
     * Permanently removes the trash entries whose `newPath` is one of [paths].
     */
    fun delete(paths: ArrayList<String>) {
        // Runs on IO and reports nothing back; the deletion is not awaited by the caller.
        viewModelScope.launch(Dispatchers.IO) {
            // the bin's copies go too, not only their rows (a restored one is already gone)
            paths.forEach { File(it).deleteRecursively() }
            deleteTrashByPathUseCase(paths)
        }
    }

    /**
     * Passes the number of trash items found to [onResult] on the Main thread.
     */
    fun isTrashEmpty(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // first() takes only the current snapshot of the trash flow and then stops collecting,
            // so later changes do not call onResult again.
            val count = getTrashUseCase.observeTrash().first().size
            // The callback runs on Main so it can touch views directly.
            withContext(Dispatchers.Main) {
                onResult(count)
            }
        }
    }


    class FileModifiedComparator : Comparator<BaseDocumentFile> {
        override fun compare(o1: BaseDocumentFile, o2: BaseDocumentFile): Int {
            // Arguments are swapped so larger timestamps sort first (newest first). A null path
            // becomes File(""), whose lastModified() is 0, so such entries sort last.
            return compareValues(File(o2.path ?: "").lastModified(),
                File(o1.path ?: "").lastModified()
            )
        }
    }

}
