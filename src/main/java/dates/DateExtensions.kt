package dates

import android.content.Context
import util.DateFormatter

/** A modified time in milliseconds as the lists show it ("dd MMM yyyy"). */
fun Context.formatDate(time: Long): String = DateFormatter.format(this, time)
