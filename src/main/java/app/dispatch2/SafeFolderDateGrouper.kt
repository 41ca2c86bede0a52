/*
 * Turns each incoming file list into day groups for the downstream collector. Files are first
 * sorted with `LastModifiedComparator`, and each one is labelled "Today", "Yesterday" or a "dd MMM
 * yyyy" date from its file's modification time. Because a `LinkedHashMap` is used, the groups keep
 * the order in which the sorted files first produce each label.
 */
package app.dispatch2

import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel.LastModifiedComparator
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SafeFolderDateGrouper(
  val collector: FlowCollector<Map<String, ArrayList<BaseDocumentFile>>>
) : FlowCollector<List<BaseDocumentFile>> {

  override suspend fun emit(value: List<BaseDocumentFile>) {

    val lastModifiedMap = LinkedHashMap<String, ArrayList<BaseDocumentFile>>()

    value.sortedWith(LastModifiedComparator()).forEach { file: BaseDocumentFile ->

      val lastModified = File(file.path ?: "").lastModified()
      // `File.lastModified()` returns 0 for a missing file, and a null path is turned into an
      // empty one, so such files get a date at the 1970 epoch.
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = lastModified * 1

      val modifySdf = if (DateUtils.isToday(calendar.timeInMillis)) "Today"
      else {
        // Adding one day moves yesterday's times into today. For example, a file changed yesterday
        // at 10:00 plus 24 hours lands on today, so it is labelled "Yesterday". Older dates use
        // English month names, whatever the device locale.
        if (DateUtils.isToday(calendar.timeInMillis + DateUtils.DAY_IN_MILLIS)) "Yesterday"
        else SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(
            calendar.time
        )
      }

      // The first file carrying a label creates that label's list, and later files with the same
      // label are appended in sorted order.
      if (lastModifiedMap[modifySdf] == null) {
        lastModifiedMap[modifySdf] = ArrayList()
      }

      lastModifiedMap[modifySdf]?.add(file)
    }

    // The whole map is emitted once per input list, even when it is empty.
    collector.emit(lastModifiedMap)
  }
}
