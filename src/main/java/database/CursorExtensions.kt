package database

import android.database.Cursor

/** The long value of the column named [key] in the current row. */
fun Cursor.getLongValue(key: String): Long = getLong(getColumnIndexOrThrow(key))
