package cursors

import android.database.Cursor

/**
 * Column reads on a cursor by column name.
 */
object CursorUtils {

    /** The string in [column] of the cursor's current row; throws if the cursor has no such column. */
    @JvmStatic
    fun getStringValue(cursor: Cursor, column: String): String? =
        cursor.getString(cursor.getColumnIndexOrThrow(column))
}
