/*
 * Supplies a Room database implementation for a single table, tbl_connection, connecting Room's
 * hooks to a connection DAO and an open delegate. The DAO is built lazily on the first call to
 * connectionDao and then reused, while invalidation tracking and clearing both target that one
 * table. No auto-migrations or spec classes are declared, so those collections stay empty.
 */
package com.melvalio.example.ftp_client.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import connection.ConnectionDaoImpl
import data.local.db.ConnectionDatabaseCallback
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FTPClientDatabase_Impl : FTPClientDatabase() {
  /**
   * Creation of ConnectionDaoImpl waits until connectionDao is first called, and lazy's default
   * synchronized mode gives concurrent callers one shared instance.
   */
  private val _connectionDao: Lazy<ConnectionDao> = lazy {
    ConnectionDaoImpl(this)
  }


  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mapOf(),
      mapOf(), "tbl_connection")

  override fun createOpenDelegate(): RoomOpenDelegate =
      ConnectionDatabaseCallback(this)

  /** Room's protected tracker set-up, for ConnectionDatabaseCallback, which lives in another class. */
  fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) =
      internalInitInvalidationTracker(connection)

  override fun clearAllTables() {
    super.performClear(false, "tbl_connection")
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mutableMapOf<KClass<*>, List<KClass<*>>>().also {
    // Registers ConnectionDao against whatever converter classes its implementation reports
    // needing.
    it.put(ConnectionDao::class, ConnectionDaoImpl.Companion.getRequiredConverters()) }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun connectionDao(): ConnectionDao = _connectionDao.value

  public companion object {
    internal const val version: Int = 0

    internal const val STABILITY: Int = 0
  }
}
