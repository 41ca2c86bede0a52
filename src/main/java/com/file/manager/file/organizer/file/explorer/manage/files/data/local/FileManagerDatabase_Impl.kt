/*
 * Room database subclass that links four DAOs to this database and lists their four tables for
 * clearing and change tracking. Each DAO getter creates its DAO on the first call and returns the
 * same instance after that. Room calls the create* and getRequired* hooks while it builds the
 * database. Opening and schema set-up go to SchemaCallback, which is handed this database so it
 * can reach initInvalidationTracker. The type-converter map is built from each DAO class's own
 * getRequiredConverters list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import app.database2.FavoritesDao
import app.database2.RecentDao
import app.database2.RecentDao2 as RecentDaoImpl
import app.database2.SafeFolderDao
import app.database2.SafeFolderDao2 as SafeFolderDaoImpl
import app.database2.TrashDao
import app.database2.TrashDao2 as TrashDaoImpl
import app.database.SchemaCallback
import kotlin.reflect.KClass

class FileManagerDatabase_Impl : FileManagerDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still produce one DAO
     * instance per database. _fileDao holds the favourites DAO, and _storageDao below holds the
     * recent-items DAO.
     */
    private val _fileDao: Lazy<FavoritesDao> = lazy { FavoritesDaoImpl(this) }

    private val _safeFolderDao: Lazy<SafeFolderDao> = lazy { SafeFolderDaoImpl(this) }

    private val _trashDao: Lazy<TrashDao> = lazy { TrashDaoImpl(this) }

    private val _storageDao: Lazy<RecentDao> = lazy { RecentDaoImpl(this) }

    override fun clearAllTables() {
        // Clears the same four tables that the invalidation tracker watches. When a table is
        // added, both lists need the new name.
        super.performClear(false, "favourite_tbl", "safe_folder_data", "trash_data", "tbl_recent")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // The shadow-table and view maps are empty, so observers are notified only for writes to
        // these four named tables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "favourite_tbl", "safe_folder_data", "trash_data", "tbl_recent")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // SchemaCallback receives this database, which lets it call initInvalidationTracker once a
        // connection is opened.
        val _openCallback = SchemaCallback(this)
        return _openCallback
    }

    /** Room's protected tracker set-up, for SchemaCallback, which lives in another class. */
    fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) =
        internalInitInvalidationTracker(connection)

    /**
     * No auto-migrations are supplied, and no auto-migration spec classes are required either.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Keyed by DAO interface, each value is the converter list reported by that DAO
     * implementation's companion.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(FavoritesDao::class, FavoritesDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(SafeFolderDao::class, SafeFolderDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TrashDao::class, TrashDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(RecentDao::class, RecentDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getFileDao(): FavoritesDao = _fileDao.value

    public override fun getSafeFolderDao(): SafeFolderDao = _safeFolderDao.value

    public override fun getTrashDao(): TrashDao = _trashDao.value

    public override fun getStorageDao(): RecentDao = _storageDao.value

    public companion object {
        public const val VERSION: Int = 0
    }
}
