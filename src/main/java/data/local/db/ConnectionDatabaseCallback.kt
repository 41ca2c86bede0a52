/*
 * Room open delegate for a database with one table, tbl_connection, at schema version 1. For a new
 * database Room calls createAllTables, which also writes the identity hash into room_master_table.
 * onOpen hooks the connection into the invalidation tracker of the owning FTPClientDatabase_Impl,
 * and onPreMigrate removes FTS sync triggers before any migration runs. onValidateSchema builds
 * the expected table description and compares it with the one read from the live database, failing
 * with both shown when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.local.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo as GoogleDriveItem
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.melvalio.example.ftp_client.data.local.FTPClientDatabase_Impl

/**
 * The first hash passed to the superclass equals the one createAllTables writes into
 * room_master_table, so changing one literal without the other leaves them out of step.
 */
class ConnectionDatabaseCallback(
    val database: FTPClientDatabase_Impl
) : RoomOpenDelegate(
    1,
    "20853446523ee871f308ff4d07a44b44",
    "9be700883127c58a9b60372239ac09ff"
) {
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Creates the table and records the identity hash; this DDL must stay in step with the
     * expected columns built in onValidateSchema().
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes this a no-op when the table is already there, so an existing table
        // with different columns is kept and only caught later by onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tbl_connection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `server` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `privateKey` INTEGER NOT NULL, `password` TEXT NOT NULL, `type` TEXT NOT NULL, `implicit` INTEGER NOT NULL, `utf8` INTEGER NOT NULL, `passive` INTEGER NOT NULL, `privateData` INTEGER NOT NULL, `startDirectory` TEXT NOT NULL, `safIntegration` INTEGER NOT NULL, `askPassword` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, overwriting any
        // hash stored earlier.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20853446523ee871f308ff4d07a44b44')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `tbl_connection`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Without this, table changes made through this connection would not reach observers of
        // the database.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(
        connection: SQLiteConnection
    ): RoomOpenDelegate.ValidationResult {
        // Each Column gives the name, declared type, not-null flag, primary-key position (1 for
        // id, 0 for the rest), default value (none) and created-from source (1, the entity).
        val columns = mapOf(
            "id" to GoogleDriveItem.Column("id", "INTEGER", true, 1, null, 1),
            "title" to GoogleDriveItem.Column("title", "TEXT", true, 0, null, 1),
            "server" to GoogleDriveItem.Column("server", "TEXT", true, 0, null, 1),
            "port" to GoogleDriveItem.Column("port", "INTEGER", true, 0, null, 1),
            "username" to GoogleDriveItem.Column("username", "TEXT", true, 0, null, 1),
            "privateKey" to GoogleDriveItem.Column("privateKey", "INTEGER", true, 0, null, 1),
            "password" to GoogleDriveItem.Column("password", "TEXT", true, 0, null, 1),
            "type" to GoogleDriveItem.Column("type", "TEXT", true, 0, null, 1),
            "implicit" to GoogleDriveItem.Column("implicit", "INTEGER", true, 0, null, 1),
            "utf8" to GoogleDriveItem.Column("utf8", "INTEGER", true, 0, null, 1),
            "passive" to GoogleDriveItem.Column("passive", "INTEGER", true, 0, null, 1),
            "privateData" to GoogleDriveItem.Column("privateData", "INTEGER", true, 0, null, 1),
            "startDirectory" to GoogleDriveItem.Column("startDirectory", "TEXT", true, 0, null, 1),
            "safIntegration" to GoogleDriveItem.Column("safIntegration", "INTEGER", true, 0, null, 1),
            "askPassword" to GoogleDriveItem.Column("askPassword", "INTEGER", true, 0, null, 1)
        )
        // Empty sets mean validation passes only if the live table has no foreign keys and no
        // indices.
        val foreignKeys = mutableSetOf<GoogleDriveItem.ForeignKey>()
        val indices = mutableSetOf<GoogleDriveItem.Index>()
        val info = GoogleDriveItem("tbl_connection", columns, foreignKeys, indices)
        // Reads the live database, so the comparison reflects the actual table rather than the DDL
        // in createAllTables.
        val existingTableInfo = GoogleDriveItem.read(connection, "tbl_connection")
        // Equality covers the name, columns, foreign keys and indices, so any extra, missing or
        // changed column fails validation.
        if (info != existingTableInfo) {
            // The message names the entity class and prints both the expected and the found
            // descriptions so the mismatch can be located.
            return RoomOpenDelegate.ValidationResult(
                false,
                "tbl_connection(com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity).\n Expected:\n" + info +
                    "\n Found:\n" + existingTableInfo
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
