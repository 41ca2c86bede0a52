/*
 * Applies the photo grouping steps to videos. Each upstream list is filtered to one folder, sorted
 * by the descending comparator, split into day-label buckets in a LinkedHashMap and emitted as one
 * map.
 */
package app.category2

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDateGrouper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val folderName: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<Video>
        val result = LinkedHashMap<String, ArrayList<BaseDocumentFile>>()
        val filtered = list.filter { video -> video.folder == folderName }
        val sorted = filtered.sortedWith(CategoryViewModel.VideoDescendingComparator())
        for (item in sorted) {
            val lastModified = File(item.path ?: "").lastModified()
            val cal = Calendar.getInstance()
            cal.timeInMillis = lastModified * 1
            // Labels are tested in order against the device's default time zone. The fallback
            // format uses Locale.ENGLISH, so month abbreviations stay English on any device.
            val date = when {
                DateUtils.isToday(cal.timeInMillis) -> "Today"
                DateUtils.isToday(cal.timeInMillis + 86_400_000L) -> "Yesterday"
                else -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(cal.time)
            }
            // Videos that share a label are appended to one list, so each bucket keeps the
            // comparator's order.
            result.getOrPut(date) { ArrayList() }.add(item)
        }
        downstream.emit(result)
    }
}
