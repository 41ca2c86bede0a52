/*
 * Turns the repository's screenshot list into date-grouped state for the screenshot screen, and
 * handles sorting and opening of those screenshots. The repository's screenshots value feeds
 * ScreenShootFlow, which hands each emitted list to DateGroupingCollector, and the result is held
 * in filesState. loadData asks the repository to load files on IO without waiting. The sort
 * methods write a reordered list back into that same screenshots value, so the grouping chain sees
 * the new order. onClick reads the activity's adapter, stores the index and paths in the
 * activity's copyMoveViewModel, then starts the photo viewer.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteSaver
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.screenshoot.DateGroupingCollector
import app.trash.TrashWriter
import app.activity.createIntentWithExtras
import app.activity.sortFiles
import app.core.ui.ItemSelectionBinder
import app.image.PhotoItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScreenShootViewModel(
    val fileRepository: FileRepository,
    val insertSafeUseCase: InsertSafeFolderUseCase,
    val insertTrashUseCase: TrashWriter,
    val addRemoveFavUseCase: FavoriteSaver,
    deleteFavByPathUseCase: FavoriteListWriter,
    deleteRecentByPathUseCase: DeleteRecentByPathUseCase
) : ViewModel() {

    /**
     * SharingStarted.Eagerly starts collecting when the view model is built, so filesState holds
     * an empty map until the first grouped value arrives. flowOn moves the upstream collection and
     * grouping onto the IO dispatcher.
     */
    val filesState: StateFlow<Map<String?, List<BaseDocumentFile>>> = ScreenShootFlow(fileRepository.screenshots)
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Returns the launched Job. The caller is not suspended, so the load may still be running when
     * this returns.
     */
    fun loadData(fileType: FileType) = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }

    /**
     * The sorts reorder the repository's screenshots; sortOrder 0 is ascending, any other value
     * descending.
     */
    fun sortByAlphabet(sortOrder: Int) {
        // The current list is read and then replaced as a whole, and the new order reaches
        // filesState through the flow chain above.
        fileRepository.screenshots.value =
            sortFiles(SortType.NAME.value, fileRepository.screenshots.value, sortOrder)
    }

    fun sortByModifiedDate(sortOrder: Int) {
        fileRepository.screenshots.value =
            sortFiles(SortType.DATE.value, fileRepository.screenshots.value, sortOrder)
    }

    fun sortBySize(sortOrder: Int) {
        fileRepository.screenshots.value =
            sortFiles(SortType.SIZE.value, fileRepository.screenshots.value, sortOrder)
    }

    /**
     * Opens the tapped screenshot in the photo viewer, which pages through every photo row of the
     * screen in adapter order; the index is -1 when the path is not among them.
     */
    fun onClick(activity: ScreenShootActivity, item: ItemSelectionBinder?) {
        // Non-photo rows such as headers are skipped, and a null photo becomes an empty path. For
        // example, with rows [header, photo a, photo b], allImages is [a, b], and tapping b gives
        // index 1.
        val allImages = activity.adapter.items.filterIsInstance<PhotoItem>().map { (it.data as Photo?)?.path ?: "" }
        val index = allImages.indexOf((item?.getSelectionState() as Photo?)?.path ?: "")
        // The pair is stored before the viewer activity is started.
        activity.copyMoveViewModel.setThumbnailDetails(Pair(index, allImages))
        activity.startActivity(activity.createIntentWithExtras(PhotoViewerActivity::class.java))
    }

    // Transforms each emitted file list through DateGroupingCollector
    private class ScreenShootFlow(val upstream: Flow<List<BaseDocumentFile>>) : Flow<Map<String?, List<BaseDocumentFile>>> {
        /**
         * Each list from upstream goes to DateGroupingCollector, which wraps the downstream
         * collector, so whatever it emits becomes a value of filesState. The collector is cast to
         * Any? to fit its parameter.
         */
        override suspend fun collect(collector: FlowCollector<Map<String?, List<BaseDocumentFile>>>) {
            upstream.collect(DateGroupingCollector(collector as FlowCollector<Any?>))
        }
    }

    // Orders files by size in descending order
    class DocumentFileComparator : Comparator<BaseDocumentFile> {
        /**
         * The arguments are passed in swapped order, which reverses the natural order. Comparing
         * sizes 5 and 10 gives compareValues(10, 5) > 0, so the 10 comes first.
         */
        override fun compare(o1: BaseDocumentFile, o2: BaseDocumentFile) = compareValues(o2.size, o1.size)
    }
}
