/*
 * Groups a list of documents by the day each was last modified and emits the grouped map to the
 * wrapped collector. The input is first sorted with DocumentFileComparator, and each file is keyed
 * "Today", "Yesterday" or an English "dd MMM yyyy" date. The LinkedHashMap keeps the groups in the
 * order their first file appears after sorting.
 */
package app.screenshoot

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootViewModel.DocumentFileComparator
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateGroupingCollector(private val upstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(files: Any?) {
        val map = LinkedHashMap<String, ArrayList<BaseDocumentFile>>()
        for (file in (files as List<BaseDocumentFile>).sortedWith(DocumentFileComparator())) {
            val documentFile = file as BaseDocumentFile
            // A null path becomes File(""), and lastModified returns 0 for a missing file, so such
            // entries fall into the group for the epoch day.
            val lastModified = java.io.File(documentFile.path ?: "").lastModified() / 1
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = lastModified
            val key = when {
                DateUtils.isToday(calendar.timeInMillis) -> "Today"
                // Adding 86,400,000 ms, one day, moves a timestamp from yesterday (for example
                // 23:00) onto today, so it is labelled "Yesterday".
                DateUtils.isToday(calendar.timeInMillis + 86_400_000L) -> "Yesterday"
                else -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar.time)
            }
            map.getOrPut(key) { ArrayList() }.add(documentFile)
        }
        upstream.emit(map)
    }
}
