package formatting

import util.DateFormatter

/** A byte count for display, e.g. 1536 gives "1.5 KB". */
fun Long.formatSize(): String = DateFormatter.formatSize(this)
