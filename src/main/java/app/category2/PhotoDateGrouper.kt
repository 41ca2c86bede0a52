/*
 * Turns each upstream photo list into a map from day label to that folder's photos and emits the
 * map downstream. Photos are filtered by exact folder match and sorted by the descending
 * comparator before grouping. LinkedHashMap keeps the labels in the order they are first seen.
 */
package app.category2

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoDateGrouper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val folderName: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<Photo>
        val result = LinkedHashMap<String, ArrayList<BaseDocumentFile>>()
        val photos = list.filter { photo -> photo.folder == folderName }
            .sortedWith(CategoryViewModel.PhotoDescendingComparator())
        for (item in photos) {
            // A null path or a missing file gives lastModified 0, which places the photo under the
            // epoch's date.
            val lastModified = File(item.path ?: "").lastModified()
            val cal = Calendar.getInstance()
            cal.timeInMillis = lastModified * 1
            val date: String = when {
                DateUtils.isToday(cal.timeInMillis) -> "Today"
                // Adding one day in milliseconds moves a time from yesterday into today, so 09:00
                // yesterday plus 86,400,000 ms is 09:00 today.
                DateUtils.isToday(cal.timeInMillis + 86_400_000L) -> "Yesterday"
                else -> SimpleDateFormat(
                    "dd MMM yyyy",
                    Locale.ENGLISH
                ).format(cal.time)
            }
            result.getOrPut(date) { ArrayList<BaseDocumentFile>() }.add(item)
        }
        downstream.emit(result)
    }
}
