/*
 * Groups repo.videos into titled sections according to the video sort preferences and publishes
 * them as repo.videoFolders; FileRepositoryGetVideos2 calls it right after it publishes the video
 * list. The videos are ordered by sortFiles, placed under a header derived from the title, the
 * on-disk size or the on-disk modification day, and collected in a LinkedHashMap that keeps the
 * order in which sections first appeared. Each section is then sorted again with the comparator
 * that matches the criteria and the stored order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import app.core.AppPreferences
import app.sort.BaseDocumentFileNameAscComparator
import app.sort.BaseDocumentFileNameDescComparator
import app.sort.DocumentFirstKeyAscComparator
import app.sort.DocumentFirstKeyDescComparator
import app.sort.DocumentSecondKeyAscComparator
import app.sort.DocumentSecondKeyDescComparator
import app.activity.sortFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import formatting.formatSize as toSizeLabel
import android.text.format.DateUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FileRepositoryGroupVideo2(
    private val repo: FileRepository
) {

    operator fun invoke() {
        // With no videos, an empty map is published and nothing is sorted.
        if (repo.videos.value.isEmpty()) {
            repo.videoFolders.value = emptyMap()
            return
        }

        // The same SortType drives the header and the comparator, so changing one branch needs a
        // matching change in the other when.
        val criteria = SortType.fromValue(AppPreferences.getVideoSortBy())
        // reverse is true for ASCENDING; in that case the Asc comparators are picked.
        val reverse = SortOrder.fromValue(AppPreferences.getVideoSortOrder()) == SortOrder.ASCENDING
        val videoMap: MutableMap<String, ArrayList<BaseDocumentFile>> = linkedMapOf()

        val sortedFiles = sortFiles(AppPreferences.getVideoSortBy(), repo.videos.value, AppPreferences.getVideoSortOrder())
        sortedFiles.forEach { video ->
            val header = when (criteria) {
                SortType.NAME -> {
                    // A title starting with a digit goes under "#", a letter is uppercased with
                    // Locale.ROOT (e.g. "clip.mp4" goes to "C"), and anything else goes under
                    // "...".
                    val char = video.title ?: ""
                    when {
                        char.isEmpty() -> "..."
                        char[0].isDigit() -> "#"
                        char[0].isLetter() -> char[0].toString().uppercase(Locale.ROOT)
                        else -> "..."
                    }
                }

                SortType.SIZE -> {
                    // The label uses the file's current length on disk, so a missing file is
                    // grouped under the label for zero bytes.
                    video.path?.let { File(it).length().toSizeLabel() } ?: "Unknown"
                }

                SortType.DATE -> {
                    // A null path becomes an empty path, whose lastModified is 0, so the video
                    // gets a formatted date instead of Today or Yesterday.
                    val lastModifiedDate = File(video.path ?: "").lastModified()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = 1 * lastModifiedDate.toLong()
                    when {
                        DateUtils.isToday(calendar.timeInMillis) -> "Today"
                        // A file modified yesterday becomes "today" once one day is added, which
                        // is how the Yesterday section is found.
                        DateUtils.isToday(calendar.timeInMillis + 24 * 60 * 60 * 1000) -> "Yesterday"
                        else -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar.time)
                    }
                }
            }

            // A list is created on the first sight of a header and reused after that, so all
            // videos with one header share a section.
            val list = videoMap[header] ?: ArrayList<BaseDocumentFile>().also { videoMap[header] = it }
            list.add(video)
        }

        // Values are overwritten for existing keys only, so the key set stays fixed during this
        // iteration.
        videoMap.forEach { (entry, value) ->
            videoMap[entry] = (when (criteria) {
                SortType.NAME -> {
                    if (reverse) value.sortedWith(BaseDocumentFileNameAscComparator())
                    else value.sortedWith(BaseDocumentFileNameDescComparator())
                }

                SortType.SIZE -> {
                    if (reverse) value.sortedWith(DocumentSecondKeyAscComparator())
                    else value.sortedWith(DocumentSecondKeyDescComparator())
                }

                SortType.DATE -> {
                    if (reverse) value.sortedWith(DocumentFirstKeyAscComparator())
                    else value.sortedWith(DocumentFirstKeyDescComparator())
                }
            }).toCollection(ArrayList())
        }
        // This is published once every section holds its re-sorted list.
        repo.videoFolders.value = videoMap
    }
}
