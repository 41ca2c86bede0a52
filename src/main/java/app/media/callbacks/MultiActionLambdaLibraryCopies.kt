// Case moved out of MultiActionLambda: kind 5 copies androidx.sqlite's internal cursor factory of
// FrameworkSQLiteDatabase (it binds a SupportSQLiteQuery and builds the SQLiteCursor), library
// internals, not app code. No code constructs MultiActionLambda with index 5. This file stays out
// of the build.
package app.media.callbacks

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import s3.h_2

/**
 * Only kind 5 does anything; every other kind returns Unit without touching target or the
 * parameters.
 */
private fun libraryCopies(kind: Int, target: Any, p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        // This is the only branch that returns a cursor instead of Unit. A null p4 throws at the
        // !! before the cursor is built.
        5 -> (target as h_2).run {
            // p4 is cast to a nullable SQLiteQuery, so a value of another type throws
            // ClassCastException here, before the !! check.
            val query = p4 as SQLiteQuery?
            a(t3.e_2(query!!))
            // p2 and p3 are passed to the cursor as its driver and its edit table, and both may be
            // null.
            SQLiteCursor(p2 as SQLiteCursorDriver?, p3 as String?, query)
        }
        else -> Unit
}
