package app.database

import android.database.Cursor

/** The long value of the named column in the current row. */
fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

/** The string value of the named column in the current row. */
fun Cursor.getString(column: String): String? = getString(getColumnIndexOrThrow(column))
