/*
 * Publishes the safe-folder files as a state flow grouped by the day each was last modified, and
 * lets the screen delete entries, count them and trigger a reload. Sorting and grouping run on the
 * IO dispatcher, and the flow starts eagerly with an empty map, so observers see an empty map
 * until the first emission.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import safefolder.DeleteSafeFolderUseCase as DeleteSafeByPathUseCase
import safefolder.GetSafeFolderUseCase as GetSafeUseCase

class SafeFolderViewModel(
    private val getSafeUseCase: GetSafeUseCase,
    private val deleteSafeByPathUseCase: DeleteSafeByPathUseCase,
    private val fileRepository: FileRepository
) : ViewModel() {

    val state = getSafeUseCase.getSafe()
        .map { files ->
            // Newest first, grouped by modification day
            files.sortedWith(LastModifiedComparator()).groupBy { file ->
                DateFormat.getDateInstance().format(Date(File(file.path ?: "").lastModified()))
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            mapOf()
        )

    fun delete(paths: ArrayList<String>){
        viewModelScope.launch(Dispatchers.IO) {
            // the hidden copies go too, not only their rows (a recovered one is already gone)
            paths.forEach { File(it).deleteRecursively() }
            // Files are removed from disk before their records are removed.
            deleteSafeByPathUseCase.delete(paths)
        }
    }

    /**
     * Reports the current count rather than a boolean, from a single snapshot taken with first()
     * on a fresh getSafe() flow.
     */
    fun isSafeEmpty(onResult: (Int) -> Unit){
        viewModelScope.launch {
            val count = getSafeUseCase.getSafe().first().size
            // The callback always runs on the main thread, so it can touch views.
            withContext(Dispatchers.Main){
                onResult(count)
            }
        }
    }

    /**
     * Returns the launched Job.
     */
    fun loadData() = viewModelScope.launch(Dispatchers.IO) { fileRepository.loadFiles(null) }

    // Orders files by last modification time, most recent first
    class LastModifiedComparator : Comparator<BaseDocumentFile> {
        /**
         * Swapping the arguments gives descending order: if file2 was modified at 200 and file1 at
         * 100, the result is positive, so file1 sorts after file2.
         */
        override fun compare(file1: BaseDocumentFile, file2: BaseDocumentFile): Int {
            return compareValues(
                File(file2.path ?: "").lastModified(),
                File(file1.path ?: "").lastModified()
            )
        }
    }
}
