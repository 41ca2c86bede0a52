/*
 * Turns the repository's photo and video lists into folder maps and date or name groups for the
 * category screens, and passes favourite, trash, recent and safe-folder writes to background
 * coroutines. Data enters as the repository's mutable flows (photos, videos, photoFolders,
 * videoFolders, pendingCount). Derived flows are built from them with combine, stateIn and
 * shareIn. sortFiles writes regrouped maps back into photoFolders or videoFolders. sortFolders
 * raises pendingCount and rewrites a list so the shared folder flows recompute with the current
 * sort preferences. The nested Flow classes pass each value of a source to a grouping or sorting
 * collector.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.sortFiles
import app.category2.FolderContentLambda
import app.category2.FolderNameAscComparator
import app.category2.PhotoDateGrouper
import app.category2.SortTypeSwitchMap
import app.category2.VideoDateGrouper
import app.category2.VideoFolderSorter
import app.data.repository.FileTypeSwitchMap
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.core.AppPreferences
import app.sort.BaseDocumentFileNameAscComparator
import app.sort.BaseDocumentFileNameDescComparator
import app.sort.DocumentFirstKeyAscComparator
import app.sort.DocumentFirstKeyDescComparator
import app.sort.DocumentSecondKeyAscComparator
import app.sort.DocumentSecondKeyDescComparator
import app.trash.TrashWriter
import consent.AnalyticsTracker
import util.DateFormatter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The constructor holds the repository and the use cases it wraps. The favourite, trash, recent,
 * safe-folder and load methods launch in viewModelScope on Dispatchers.IO, so their work is
 * cancelled with the view model. sendToRepository and sortFiles instead run on the caller's
 * thread.
 */
class CategoryViewModel(
    val fileRepository: FileRepository,
    val updateFavUseCase: FavoriteQuery,
    val insertSafeUseCase: InsertSafeFolderUseCase,
    val insertTrashUseCase: TrashWriter,
    val insertRecentUseCase: InsertRecentUseCase,
    val addRemoveFavUseCase: FavoriteSaver,
    val deleteFavByPathUseCase: FavoriteListWriter,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    /**
     * Orders photos newest first because the arguments are swapped: dates 5 and 9 give
     * compareValues(9, 5) > 0, so the photo dated 9 sorts before the one dated 5.
     */
    class PhotoDescendingComparator : Comparator<Photo> {
        override fun compare(p0: Photo, p1: Photo): Int {
            return compareValues(p1.dateModified, p0.dateModified)
        }
    }

    /**
     * Orders videos newest first in the same swapped way as PhotoDescendingComparator.
     */
    class VideoDescendingComparator : Comparator<Video> {
        override fun compare(p0: Video, p1: Video): Int {
            return compareValues(p1.dateModified, p0.dateModified)
        }
    }

    private val folderMap = MutableStateFlow<Map<String, List<BaseDocumentFile>>>(emptyMap())

    /**
     * Eagerly starts collecting photoFolders as soon as the view model is built, so value is
     * readable at once; it holds an empty map until the repository emits.
     */
    val imagesState = fileRepository.photoFolders.stateIn(
        viewModelScope, SharingStarted.Eagerly, mapOf()
    )
    val videosState = fileRepository.videoFolders.stateIn(
        viewModelScope, SharingStarted.Eagerly, mapOf()
    )

    // Photos grouped by folder, with the folders ordered by name in the saved order
    val imagesFolders = combine(fileRepository.photos, fileRepository.pendingCount) { photos, _ ->
        Log.e("TAG", "emited value: ${photos.size}")
        // An empty photo list gives an empty map without reading any preference.
        if (photos.isEmpty()) {
            emptyMap<String, List<BaseDocumentFile>>()
        } else {
            // Each element is cast to Photo, so any other element type throws here; photos with a
            // null folder share the "" group.
            val grouped = photos.groupBy { (it as Photo).folder ?: "" }
            // The folder sort order is read on every emission, so a changed preference applies
            // only on the next emission, such as the one sortFolders triggers.
            val comparator = FolderNameAscComparator().let {
                if (SortOrder.fromValue(
                        AppPreferences.preferences.getInt("FOLDER_IMAGE_SORT_ORDER", 0)
                    ) == SortOrder.DESCENDING
                ) it.reversed() else it
            }
            // toMap keeps the sorted pair order. The pendingCount value is ignored above and only
            // serves to make combine emit again.
            val sortedFolders = grouped.toList().sortedWith(comparator).toMap()
            Log.e("TAG", "emited value: ${sortedFolders.size}")
            sortedFolders
        }
    // Shared, not held as a state: a state drops a map equal to the last one, and maps are equal
    // whatever their order, so the same folders in a new order would never reach the screen.
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * The pendingCount value is dropped and only triggers a new emission. flowOn moves the combine
     * and VideoFolderSorter work onto IO. Lazily starts on the first subscriber and keeps running
     * for the view model's life, and a replay of 1 gives late subscribers the last map.
     */
    val sortedVideoFolders = SpecialFoldersCollector(combine(fileRepository.videos, fileRepository.pendingCount) { videos, _ -> videos })
        .flowOn(Dispatchers.IO)
        .shareIn(viewModelScope, SharingStarted.Lazily, 1) // shared as imagesFolders is

    /**
     * Both objects are bound to this view model and differ only in the integer passed; the two
     * source methods below call them with a folder name and cast the result.
     */
    val primaryFolderContent = FolderContentLambda(this, 0)
    val secondaryFolderContent = FolderContentLambda(this, 1)

    /** The folder's photos grouped by date label, from primaryFolderContent. */
    @Suppress("UNCHECKED_CAST")
    fun getImagesFolderSource(folderName: String) =
        primaryFolderContent(folderName) as Flow<Map<String, List<BaseDocumentFile>>>

    /** The folder's videos grouped by date label, from secondaryFolderContent. */
    @Suppress("UNCHECKED_CAST")
    fun getVideosFolderSource(folderName: String) =
        secondaryFolderContent(folderName) as Flow<Map<String, List<BaseDocumentFile>>>

    /**
     * A cold flow: each collect restarts the source and routes its values through a
     * PhotoDateGrouper built around the downstream collector and folder name; nothing runs until
     * it is collected.
     */
    class ImageFolderCollector(
        private val source: Flow<Any?>,
        private val folderName: String
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(PhotoDateGrouper(collector, folderName))
        }
    }

    /**
     * Same shape as ImageFolderCollector, routing the source through VideoDateGrouper.
     */
    class VideoFolderCollector(
        private val source: Flow<Any?>,
        private val folderName: String
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(VideoDateGrouper(collector, folderName))
        }
    }

    /**
     * Compares (key, list) pairs, reading FOLDER_VIDEO_SORT_BY on each call, so the preference is
     * read twice per comparison throughout a sort.
     */
    class FolderSortComparator : Comparator<Pair<Any?, Any?>> {
        override fun compare(p0: Pair<Any?, Any?>, p1: Pair<Any?, Any?>): Int {

            val sortedVideo = AppPreferences.preferences.getInt(
                "FOLDER_VIDEO_SORT_BY", 0
            )
            // When the table entry for the stored sort type is 1, the key is compared; otherwise
            // the list size is, so the second element must be a List.
            val k = when (SortTypeSwitchMap.sortType[SortType.fromValue(sortedVideo).ordinal]) {
                1 -> p1.first
                else -> {
                    (p1.second as List<*>).size
                }
            }
            // The second read returns the same value unless the preference changes during a sort.
            val sortedVideo2 = AppPreferences.preferences.getInt(
                "FOLDER_VIDEO_SORT_BY", 0
            )
            val h = when (SortTypeSwitchMap.sortType[SortType.fromValue(sortedVideo2).ordinal]) {
                1 -> p0.first
                else -> {
                    (p0.second as List<*>).size
                }
            }
            // The values are taken from p1 then p0, so the order is reversed. With sizes 3 and 7,
            // compare(p0 with 3, p1 with 7) gives compareValues(7, 3) > 0, so the larger folder
            // comes first. Keys must be Comparable for the cast to work.
            return compareValues(
                k as Comparable<Any?>,
                h as Comparable<Any?>
            )

        }
    }

    /**
     * Returns the launched Job, so callers may wait on it or ignore it.
     */
    fun addOrRemoveFavorites(paths: List<app.model.Favourite>) = viewModelScope.launch(Dispatchers.IO) {
        addRemoveFavUseCase.insertFavorites(paths)
    }

    fun addTrashFolder(result: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) = viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase.insertTrash(result)
    }

    /**
     * A cold flow that passes each source value to VideoFolderSorter wrapping the downstream
     * collector; sortedVideoFolders builds on it.
     */
    class SpecialFoldersCollector(
        private val source: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(VideoFolderSorter(collector))
        }
    }

    /**
     * Runs synchronously on the caller's thread, passing the type and paths to the repository as
     * one Pair.
     */
    fun sendToRepository(type: FileType, paths: List<String>) {

        fileRepository.removeFile(Pair(type, paths))
    }

    fun deleteFav(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteFavByPathUseCase.persistFavorites(paths)
    }

    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteRecentByPathUseCase(paths)
    }

    /**
     * Unlike the other writers, returns Unit, so the caller cannot wait for the insert.
     */
    fun insertRecent(recent: List<app.model.RecentFile>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertRecentUseCase(recent)
        }
    }

    fun insertSafeFolder(safeFolders: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolders)
    }

    /**
     * Results come back only through the repository flows observed above, not through the returned
     * Job.
     */
    fun loadData(fileType: FileType) = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }

    /**
     * The three-argument sortFiles call inside resolves to the imported top-level function,
     * because this member takes one argument; renaming either one can change which function is
     * called.
     */
    fun sortFiles(type: FileType) {
        val photo =  fileRepository.photos
        val photoFolder = fileRepository.photoFolders
        val videos = fileRepository.videos
        val videoFolder = fileRepository.videoFolders
        // A table entry of 1 takes the photo branch; every other FileType takes the video branch.
        when (FileTypeSwitchMap.fileType[type.ordinal]) {
            1 -> {
                // With no photos, photoFolders keeps its current value.
                if (photo.value.isEmpty()) {
                    return
                }
                // The sort type picks both the group label and the in-group comparator; the order
                // decides ascending or descending comparators.
                val sortType = SortType.fromValue(AppPreferences.getImageSortBy())
                val sortOrder = SortOrder.fromValue(AppPreferences.getImageSortOrder())
                val isAscending = sortOrder == SortOrder.ASCENDING
                Log.d("TAG", "sort: $sortOrder $isAscending")
                // groupByTo into a LinkedHashMap keeps groups in the order their first file
                // appears in the pre-sorted list.
                val groupedFiles = sortFiles(
                    AppPreferences.getImageSortBy(),
                    photo.value,
                    AppPreferences.getImageSortOrder()
                )
                    .groupByTo(LinkedHashMap<String, MutableList<BaseDocumentFile>>()) { file ->
                        when (sortType) {
                            // The label is the first character of the title. For example, "apple"
                            // becomes "A", "2x" becomes "#", and "_a" or an empty title becomes
                            // "...". isLetter also accepts non-Latin letters.
                            SortType.NAME -> {
                                val name = file.title.orEmpty()
                                when {
                                    name.isEmpty() -> "..."
                                    Character.isDigit(name[0]) -> "#"
                                    Character.isLetter(name[0]) -> name[0].uppercase()
                                    else -> "..."
                                }
                            }

                            // Uses the file's on-disk lastModified, not dateModified. A missing
                            // path gives 0, which is formatted as the epoch date in the default
                            // time zone.
                            SortType.DATE -> {
                                val path = file.path ?: ""
                                val h = File(path)
                                val millis = 1 * h.lastModified()
                                val cal: Calendar = Calendar.getInstance()
                                cal.timeInMillis = millis

                                when {
                                    DateUtils.isToday(cal.timeInMillis) -> "Today"
                                    // Adding one day and asking isToday detects yesterday. A file
                                    // modified at 23:00 yesterday becomes 23:00 today, so it is
                                    // labelled "Yesterday".
                                    DateUtils.isToday(cal.timeInMillis + DateUtils.DAY_IN_MILLIS) -> "Yesterday"
                                    else -> {
                                        // A new formatter is created per file; Locale.ENGLISH
                                        // keeps the abbreviated month names English whatever the
                                        // device language.
                                        val sdf = SimpleDateFormat(
                                            "dd MMM yyyy",
                                            Locale.ENGLISH
                                        )
                                        sdf.format(cal.time)
                                    }

                                }

                            }

                            // The label is built from the formatted dateModified; files without
                            // one share the "Unknown" group.
                            SortType.SIZE -> {
                                file.dateModified?.let { DateFormatter.format(it) } ?: "Unknown"
                            }
                        }
                    }

                // Sort files within each group based on user preferences
                for ((key, filesInGroup) in groupedFiles) {
                    // Files within each group are re-sorted with a comparator pair chosen by sort
                    // type and order, while the group order from groupByTo stays as it is.
                    val sortedFiles = when (sortType) {
                        SortType.NAME -> filesInGroup.sortedWith(
                            if (isAscending) BaseDocumentFileNameAscComparator() else BaseDocumentFileNameDescComparator()
                        )

                        SortType.DATE -> filesInGroup.sortedWith(
                            if (isAscending) DocumentFirstKeyAscComparator() else DocumentFirstKeyDescComparator()
                        )

                        SortType.SIZE -> filesInGroup.sortedWith(
                            if (isAscending) DocumentSecondKeyAscComparator() else DocumentSecondKeyDescComparator()
                        )
                    }
                    // Replacing the value of an existing key while iterating the LinkedHashMap is
                    // not a structural change, so the loop does not throw
                    // ConcurrentModificationException.
                    groupedFiles[key] = ArrayList(sortedFiles)
                }

                // MutableStateFlow skips a value equal to the current one, and maps are equal
                // regardless of key order. Writing an empty map first makes the regrouped map
                // differ from the current value.
                photoFolder.value = emptyMap()
                photoFolder.value = groupedFiles
            }

            else -> {
                // The video branch mirrors the photo branch using the video preferences; the two
                // must be changed together.
                if (videos.value.isEmpty()) {
                    return
                }
                val sortType = SortType.fromValue(AppPreferences.getVideoSortBy())
                val sortOrder = SortOrder.fromValue(AppPreferences.getVideoSortOrder())
                val isAscending = sortOrder == SortOrder.ASCENDING
                // As in the photo branch, the pre-sort decides the group order and the loop below
                // re-sorts within groups.
                val groupedFiles = sortFiles(
                    AppPreferences.getVideoSortBy(),
                    videos.value,
                    AppPreferences.getVideoSortOrder()
                )
                    .groupByTo(LinkedHashMap<String, MutableList<BaseDocumentFile>>()) { file ->
                        when (sortType) {
                            SortType.NAME -> {
                                val name = file.title.orEmpty()
                                when {
                                    name.isEmpty() -> "..."
                                    Character.isDigit(name[0]) -> "#"
                                    Character.isLetter(name[0]) -> name[0].uppercase()
                                    else -> "..."
                                }
                            }

                            SortType.DATE -> {
                                val path = file.path ?: ""
                                val h = File(path)
                                val millis = 1 * h.lastModified()
                                val cal: Calendar = Calendar.getInstance()
                                cal.timeInMillis = millis

                                when {
                                    DateUtils.isToday(cal.timeInMillis) -> "Today"
                                    DateUtils.isToday(cal.timeInMillis + DateUtils.DAY_IN_MILLIS) -> "Yesterday"
                                    else -> {
                                        val sdf = SimpleDateFormat(
                                            "dd MMM yyyy",
                                            Locale.ENGLISH
                                        )
                                        sdf.format(cal.time)
                                    }

                                }
                            }

                            SortType.SIZE -> {
                                file.dateModified?.let { DateFormatter.format(it) } ?: "Unknown"
                            }
                        }
                    }

                // Sort files within each group based on user preferences
                for ((key, filesInGroup) in groupedFiles) {
                    val sortedFiles = when (sortType) {
                        SortType.NAME -> filesInGroup.sortedWith(
                            if (isAscending) BaseDocumentFileNameAscComparator() else BaseDocumentFileNameDescComparator()
                        )

                        SortType.DATE -> filesInGroup.sortedWith(
                            if (isAscending) DocumentFirstKeyAscComparator() else DocumentFirstKeyDescComparator()
                        )

                        SortType.SIZE -> filesInGroup.sortedWith(
                            if (isAscending) DocumentSecondKeyAscComparator() else DocumentSecondKeyDescComparator()
                        )
                    }
                    groupedFiles[key] = ArrayList(sortedFiles)
                }

                // The empty write is needed for the same reason as in the photo branch.
                videoFolder.value = emptyMap()
                videoFolder.value = groupedFiles
            }
        }

    }

    /**
     * Sorts nothing itself; it only makes imagesFolders or sortedVideoFolders recompute with the
     * current folder sort preference.
     */
    fun sortFolders(type: FileType) {
        val photo =  fileRepository.photos
        val videos = fileRepository.videos
        val pending = fileRepository.pendingCount
        // Raise the counter once: a new value makes imagesFolders and sortedVideoFolders order the
        // folders again, even when their collectors only see the last of the writes below.
        val current = pending.value
        pending.value = current + 1
        // Uses the same table as sortFiles, so every non-photo type rewrites the video list.
        when (FileTypeSwitchMap.fileType[type.ordinal]) {
            1 -> {
                // The list is copied before it is cleared, then written back after the empty list.
                val k = ArrayList(photo.value)
                // Collectors that see only the last write get a list equal to the old one; the
                // counter above is what makes the folder lists apply the current preference.
                photo.value = emptyList()
                Log.e("TAG", "sortFolder: ${photo.value.size}")
                photo.value = k

                Log.e("TAG", "sortFolder: ${photo.value.size}")
            }

            else -> {
                // Same copy, clear and restore as the photo branch, here driving
                // sortedVideoFolders.
                val k = ArrayList(videos.value)
                videos.value = emptyList()
                Log.e("TAG", "sortFolder: ${videos.value.size}")
                videos.value = k

                Log.e("TAG", "sortFolder: ${videos.value.size}")
            }
        }

    }


    /**
     * Passes the old and the new path to the favourite query object on IO.
     */
    fun updateFav(old: String, newPath: String) = viewModelScope.launch(Dispatchers.IO) {
        updateFavUseCase.removeFavorite(old, newPath)
    }
}
