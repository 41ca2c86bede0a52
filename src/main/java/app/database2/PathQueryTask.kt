/*
 * Acts as a one-argument callback whose work depends on mode. Modes 0 and 1 ask a SQLiteConnection
 * whether favourite_tbl or tbl_recent has a row with this path. Mode 2 compares the path with a
 * Pair's first element, mode 3 compares it with a String, and any other mode runs the path string
 * as SQL on a SupportSQLiteDatabase. The argument must be the type the mode expects, or the cast
 * throws.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import kotlin.Function1 as Callback
import androidx.sqlite.db.SupportSQLiteDatabase

class PathQueryTask(
    private val path: String,
    private val mode: Int
) : Callback<Any, Any> {
    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                val connection = value as SQLiteConnection
                val sql = "SELECT EXISTS(SELECT * FROM favourite_tbl WHERE path = ?)"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, path)
                    // EXISTS yields one row holding 1 or 0, and if step returns false no row was
                    // read, so the result is false.
                    val exists = statement.step() && statement.getLong(0).toInt() != 0
                    return exists
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val connection = value as SQLiteConnection
                val sql = "SELECT EXISTS(SELECT * FROM tbl_recent WHERE path = ?)"
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, path)
                    val exists = statement.step() && statement.getLong(0).toInt() != 0
                    return exists
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val pair = value as Pair<*, *>
                return pair.first == path
            }
            3 -> {
                val str = value as String
                return str == path
            }
            else -> {
                val db = value as SupportSQLiteDatabase
                db.execSQL(path)
                // execSQL produces nothing, but the callback must return Any, so Unit is returned.
                return Unit
            }
        }
    }
}
