/*
 * Sorts the incoming files with the recycle-bin modified-date comparator, labels each by the local
 * calendar day of its last-modified time, and collects them into insertion-ordered lists per label
 * before emitting the finished map downstream. Every call to emit builds a new map and forwards it
 * once, so an empty input list produces an empty map.
 */
package app.dispatch

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel.FileModifiedComparator as ModifiedDateComparator
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Groups the received files by the day they were last modified ("Today", "Yesterday" or the date)
 * and passes the grouped map on to [upstream].
 */
class FileDateGrouper(val upstream: FlowCollector<Map<String, ArrayList<BaseDocumentFile>>>) :
    FlowCollector<List<BaseDocumentFile>> {

    override suspend fun emit(data: List<BaseDocumentFile>) {
        val dateMap = LinkedHashMap<String, ArrayList<BaseDocumentFile>>()
        // Groups keep the order in which their first file appears in this sorted list, because
        // LinkedHashMap keeps insertion order.
        val fileList = data.sortedWith(ModifiedDateComparator())
        for (file in fileList) {
            val path = file.path
            // A file that does not exist reports 0 from lastModified, so it falls under the
            // formatted date for time zero.
            val inputFile = File(path ?: "")
            val time = inputFile.lastModified() * 1
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val date = when {
                DateUtils.isToday(calendar.timeInMillis) -> "Today"
                // Adding one day turns a time from yesterday into a time today, e.g. 10:00
                // yesterday plus 24 hours is 10:00 today, giving "Yesterday".
                DateUtils.isToday(calendar.timeInMillis + 24 * 60 * 60 * 1000) -> "Yesterday"
                else -> {
                    // Fixed English locale keeps labels as day, abbreviated month and four-digit
                    // year whatever the device language.
                    val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    sdf.format(calendar.time)
                }
            }
            // Creates the list the first time a label is seen, so files with the same label share
            // one list.
            if (dateMap[date] == null)
                dateMap[date] = ArrayList()

            dateMap[date]?.add(file)
        }

        upstream.emit(dateMap)
    }
}
