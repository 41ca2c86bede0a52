/*
 * Splits repo.photos into titled sections according to the image sort preferences and publishes
 * them as repo.photoFolders. The photos are first ordered by sortFiles. Each photo then gets a
 * header (first letter, size label or day) and is appended to a LinkedHashMap, so sections keep
 * the order in which their first member appeared. Each section is then sorted again with a
 * comparator chosen from criteria and reverse. The size and date headers come from the file on
 * disk, not from the fields stored on the photo.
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

class FileRepositoryGroupPhoto2(
    private val repo: FileRepository
) {

    operator fun invoke() {
        // With no photos, an empty map is published and nothing is sorted.
        if (repo.photos.value.isEmpty()) {
            repo.photoFolders.value = emptyMap()
            return
        }

        // criteria selects both the header rule and the comparator used inside each section; the
        // when branches cover NAME, SIZE and DATE.
        val criteria = SortType.fromValue(AppPreferences.getImageSortBy())
        // reverse is true when the stored order is ASCENDING, and in that case the Asc comparators
        // are used below.
        val reverse = SortOrder.fromValue(AppPreferences.getImageSortOrder()) == SortOrder.ASCENDING
        val photoMap: MutableMap<String, ArrayList<BaseDocumentFile>> = linkedMapOf()

        val sortedFiles = sortFiles(AppPreferences.getImageSortBy(), repo.photos.value, AppPreferences.getImageSortOrder())
        sortedFiles.forEach { photo ->
            val header = when (criteria) {
                SortType.NAME -> {
                    // Examples: "Beach.jpg" gives "B", "2021.png" gives "#", and an empty or null
                    // title or a leading symbol such as "_x" gives "...".
                    val char = photo.title ?: ""
                    when {
                        char.isEmpty() -> "..."
                        char[0].isDigit() -> "#"
                        char[0].isLetter() -> char[0].toString().uppercase(Locale.ROOT)
                        else -> "..."
                    }
                }

                SortType.SIZE -> {
                    // File.length() returns 0 for a missing file, so every missing photo gets the
                    // label for zero bytes; a null path gives "Unknown".
                    photo.path?.let { File(it).length().toSizeLabel() } ?: "Unknown"
                }

                SortType.DATE -> {
                    // lastModified returns 0 for a missing file or an empty path, which falls to
                    // the formatted-date branch.
                    val lastModifiedDate = File(photo.path ?: "").lastModified()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = 1 * lastModifiedDate.toLong()
                    when {
                        DateUtils.isToday(calendar.timeInMillis) -> "Today"
                        // Adding one day to a timestamp from yesterday moves it into today, so
                        // isToday on the shifted value detects yesterday; older files get an
                        // English "dd MMM yyyy" label.
                        DateUtils.isToday(calendar.timeInMillis + 24 * 60 * 60 * 1000) -> "Yesterday"
                        else -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar.time)
                    }
                }
            }

            // The list for a header is created the first time that header appears, and this fixes
            // the section's place in the map.
            val list = photoMap[header] ?: ArrayList<BaseDocumentFile>().also { photoMap[header] = it }
            list.add(photo)
        }

        // Only the values of keys already in the map are replaced, so no key is added or removed
        // while the map is iterated.
        photoMap.forEach { (entry, value) ->
            photoMap[entry] = (when (criteria) {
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
        // The map is assigned only after every section has been sorted again.
        repo.photoFolders.value = photoMap
    }
}
