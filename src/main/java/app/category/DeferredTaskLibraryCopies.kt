// Library copy moved out of DeferredTask: case 8 copies Room's internal database-connection
// setup (androidx.room RoomConnectionManager: recursive-initialisation check, onOpen and the
// synchronous PRAGMA per journal mode). No code constructs DeferredTask with index 8.
// This file stays out of the build (pending-sources.txt).
package app.category

import androidx.room.RoomDatabase
import com.google.android.gms.internal.measurement.P1_2

/**
 * For kind 8, gets a configuration from connection.a for the string in tempFile. It then either
 * runs the first-time call under the re-entry guard or sets synchronous for the journal mode, and
 * returns that configuration. Any other kind returns Unit.
 */
private fun libraryCopies(kind: Int, owner: Any?, tempItem: Any?, tempFile: Any?): Any? {
        when (kind) {
            8 -> {
                val db = owner as androidx.room.a_2
                val connection = tempItem as androidx.room.a_2.b_2
                val sqLiteDatabase: String = tempFile as String
                // db.b is true only while the initialisation call below runs. Re-entering during
                // that time throws instead of recursing.
                if (db.b) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the" +
                                " database instance during initialization? Maybe in one of the"+
                                " callbacks?")
                }

                val configuration = connection.a.a(sqLiteDatabase)
                when {
                    !db.a -> {
                        try {
                            // The finally block resets b even when the call throws, so a failed
                            // initialisation does not make every later call fail with the
                            // recursion error.
                            db.b = true
                            androidx.room.a_2.a(db, configuration)
                        }
                        finally {
                            db.b = false
                        }
                    }
                    // synchronous is NORMAL under write-ahead logging and FULL in any other
                    // journal mode.
                    db.d().g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING -> {
                        P1_2.h(configuration, "PRAGMA synchronous = NORMAL")
                        androidx.room.a_2.b(configuration)
                        db.e().d(configuration)
                    }
                    else -> {
                        P1_2.h(configuration, "PRAGMA synchronous = FULL")
                        androidx.room.a_2.b(configuration)
                        db.e().d(configuration)
                    }
                }
                return configuration
            }
        }
    return Unit
}
