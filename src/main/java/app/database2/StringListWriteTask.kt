/*
 * Executes a given SQL statement once on a SQLiteConnection, with an ArrayList of strings bound as
 * text to its parameters in order, starting at index 1. Every classId branch prepares, binds,
 * steps once and closes in the same way, then returns Unit.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import kotlin.Function1 as Callback

class StringListWriteTask(
    private val classId: Int,
    private val sql: String,
    private val values: ArrayList<String>
) : Callback<Any, Any> {
    override fun invoke(value: Any): Any {
        val connection = value as SQLiteConnection
        when (this.classId) {
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    // Each element takes the next index, so ["a", "b"] binds "a" to parameter 1
                    // and "b" to parameter 2.
                    for (id in values) {
                        statement.bindText(index, id)
                        index++
                    }
                    statement.step()
                    return Unit
                } finally {
                    // The statement is closed in finally, so it is released even if bindText or
                    // step throws.
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    for (id in values) {
                        statement.bindText(index, id)
                        index++
                    }
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
        }
    }
}
