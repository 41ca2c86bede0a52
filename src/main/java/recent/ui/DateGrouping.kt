/*
 * Groups a list of documents by the day each file was last modified and emits the resulting map to
 * the wrapped collector. Labels are "Today", "Yesterday" or a formatted day. Groups keep the order
 * in which their first file appears.
 */
package recent.ui

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// Groups recent files by their modification date.
class DateGrouping(private val collector: FlowCollector<Any?>, ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val grouped: MutableMap<String, ArrayList<BaseDocumentFile>> = linkedMapOf()
            (value as List<BaseDocumentFile>).forEach {
                // A null path becomes an empty path, and File.lastModified returns 0 for missing
                // files, so those files fall under the date of time zero.
                val lastModifiedTimeStamp = File(it.path ?: "").lastModified() //Received value in milliseconds
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = lastModifiedTimeStamp * 1
                // At 10:00, a file modified 30 hours ago plus one day lands at 04:00 today, so it
                // gets "Yesterday".
                val date = if (DateUtils.isToday(calendar.timeInMillis)) "Today" else if (DateUtils.isToday(calendar.timeInMillis + DateUtils.DAY_IN_MILLIS)) "Yesterday" else
                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar.time)
                if (grouped[date] == null) grouped[date] = arrayListOf<BaseDocumentFile>()
                grouped[date]?.add(it)
            }
            collector.emit(
                grouped
            )
        }
    }
