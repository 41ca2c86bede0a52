/*
 * Describes to Room the SQLite schema for four app tables: how to create and drop them, what each
 * must look like, and which hooks run around opening and migration. Room drives the calls. A fresh
 * database gets createAllTables then onCreate. An upgrade gets onPreMigrate, the migrations,
 * onValidateSchema and onPostMigrate. onOpen runs once a connection is ready. The table shapes
 * exist twice, as SQL in createAllTables and as TableInfo descriptions in onValidateSchema, and
 * the two copies must stay identical.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase_Impl

/**
 * The first hash must equal the identity_hash inserted into room_master_table in
 * createAllTables(). Any schema change needs both updated together.
 */
class SchemaCallback(
val database: FileManagerDatabase_Impl
) : RoomOpenDelegate(
2,
"0d5a3e5f4fe88f7d750ba9a4ff1480fa",
"52f4a6c031d8b7c46caadea3bcdfd6da"
) {
    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this on a partly built
     * database adds only what is missing instead of failing. Each id is INTEGER PRIMARY KEY
     * AUTOINCREMENT, so SQLite hands out increasing ids that are not reused after deletes.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favourite_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `path` TEXT NOT NULL, `date` INTEGER NOT NULL, `size` INTEGER NOT NULL, `fileType` TEXT NOT NULL, `folderName` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `safe_folder_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_path` TEXT NOT NULL, `newPath` TEXT NOT NULL, `type` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trash_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_path` TEXT NOT NULL, `newPath` TEXT NOT NULL, `type` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `recentTime` INTEGER NOT NULL)")
        // Room reads identity_hash from this table on open and compares it with the hashes passed
        // to the constructor, refusing a database whose stored hash matches neither.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the row with this key instead of adding another, so the
        // table keeps exactly one hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d5a3e5f4fe88f7d750ba9a4ff1480fa')")
    }

    /**
     * Drops only the four entity tables and leaves room_master_table in place; createAllTables
     * overwrites its hash row when it runs again.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `favourite_tbl`")
        connection.execSQL("DROP TABLE IF EXISTS `safe_folder_data`")
        connection.execSQL("DROP TABLE IF EXISTS `trash_data`")
        connection.execSQL("DROP TABLE IF EXISTS `tbl_recent`")
    }

    /**
     * Left empty, so a new database starts with all four tables empty.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Runs on every open, handing the fresh connection to the database's invalidation tracker so
     * observers can learn of writes to these tables.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Nothing runs after migrations finish.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Removes Room's FTS content-sync triggers before migration steps alter tables; none of the
     * four tables here is an FTS table.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Builds an expected TableInfo per table, reads the live one with TableInfo.read, and stops at
     * the first mismatch, returning false with the table name, entity class and both descriptions.
     * Only when all four match does it return true with no message. Example: if tbl_recent lacks
     * recentTime, the first three tables pass and only tbl_recent is reported.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFavouriteTbl: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are column name, declared type, not-null flag, primary key position and
        // default value. id has key position 1, every other column 0, and no column has a default,
        // matching the SQL.
        _columnsFavouriteTbl.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFavouriteTbl.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsFavouriteTbl.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
        _columnsFavouriteTbl.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        _columnsFavouriteTbl.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
        _columnsFavouriteTbl.put("fileType", TableInfo.Column("fileType", "TEXT", true, 0, null, 1))
        _columnsFavouriteTbl.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null, 1))
        // The expected table declares no foreign keys and no indices, so adding either to the
        // CREATE statement needs a matching entry here.
        val _foreignKeysFavouriteTbl: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavouriteTbl: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavouriteTbl: TableInfo = TableInfo("favourite_tbl", _columnsFavouriteTbl, _foreignKeysFavouriteTbl, _indicesFavouriteTbl)
        val _existingFavouriteTbl: TableInfo = TableInfo.read(connection, "favourite_tbl")
        // This description must mirror the CREATE TABLE statement in createAllTables(). An edit to
        // one without the other makes validation fail here.
        if (!_infoFavouriteTbl.equals(_existingFavouriteTbl)) {
            return RoomOpenDelegate.ValidationResult(
                    false,
                    "favourite_tbl(com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity).\n"
                            + " Expected:\n" + _infoFavouriteTbl + "\n"
                            + " Found:\n" + _existingFavouriteTbl
            )
        }
        // safe_folder_data and trash_data share the same columns but are described separately, so
        // a change to one table's SQL is mirrored only in that table's description.
        val _columnsSafeFolderData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSafeFolderData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSafeFolderData.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, 1))
        _columnsSafeFolderData.put("newPath", TableInfo.Column("newPath", "TEXT", true, 0, null, 1))
        _columnsSafeFolderData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        val _foreignKeysSafeFolderData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSafeFolderData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSafeFolderData: TableInfo = TableInfo("safe_folder_data", _columnsSafeFolderData, _foreignKeysSafeFolderData, _indicesSafeFolderData)
        val _existingSafeFolderData: TableInfo = TableInfo.read(connection, "safe_folder_data")
        if (!_infoSafeFolderData.equals(_existingSafeFolderData)) {
            return RoomOpenDelegate.ValidationResult(
                    false,
                    "safe_folder_data(com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.SafeFolderEntity).\n"
                            + " Expected:\n" + _infoSafeFolderData + "\n"
                            + " Found:\n" + _existingSafeFolderData
            )
        }
        val _columnsTrashData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrashData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTrashData.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, 1))
        _columnsTrashData.put("newPath", TableInfo.Column("newPath", "TEXT", true, 0, null, 1))
        _columnsTrashData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        val _foreignKeysTrashData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrashData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrashData: TableInfo = TableInfo("trash_data", _columnsTrashData, _foreignKeysTrashData, _indicesTrashData)
        val _existingTrashData: TableInfo = TableInfo.read(connection, "trash_data")
        if (!_infoTrashData.equals(_existingTrashData)) {
            return RoomOpenDelegate.ValidationResult(
                    false,
                    "trash_data(com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity).\n"
                            + " Expected:\n" + _infoTrashData + "\n"
                            + " Found:\n" + _existingTrashData
            )
        }
        val _columnsTblRecent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTblRecent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTblRecent.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsTblRecent.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
        _columnsTblRecent.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
        _columnsTblRecent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        _columnsTblRecent.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsTblRecent.put("recentTime", TableInfo.Column("recentTime", "INTEGER", true, 0, null, 1))
        val _foreignKeysTblRecent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTblRecent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTblRecent: TableInfo = TableInfo("tbl_recent", _columnsTblRecent, _foreignKeysTblRecent, _indicesTblRecent)
        val _existingTblRecent: TableInfo = TableInfo.read(connection, "tbl_recent")
        if (!_infoTblRecent.equals(_existingTblRecent)) {
            return RoomOpenDelegate.ValidationResult(
                    false,
                    "tbl_recent(com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity).\n"
                            + " Expected:\n" + _infoTblRecent + "\n"
                            + " Found:\n" + _existingTblRecent
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
