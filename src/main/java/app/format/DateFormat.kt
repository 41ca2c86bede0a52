package app.format

import util.DateFormatter

/** This time in milliseconds as a date in the lists' form, e.g. "05 Mar 2024". */
fun Long.formatDate(): String = DateFormatter.format(this)
