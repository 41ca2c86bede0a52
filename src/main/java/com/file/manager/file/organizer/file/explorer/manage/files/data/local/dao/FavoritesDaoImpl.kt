/*
 * Implements FavoritesDao's queries on favourite_tbl with hand-prepared SQLite statements, each
 * run through Room's performSuspending with read-only or write flags. Every statement is closed in
 * a finally block, so a failed bind or step still releases it. __db and the insert adapter are
 * public so FavoritesDaoDefaults can reuse them for update, which this class wraps in a
 * transaction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database2.FavoritesDao
import app.database2.EntityChangeAdapter as FavouriteDeleteOrUpdateAdapter
import app.database2.DaoInsertAdapter as FavouriteInsertAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import kotlin.reflect.KClass

public class FavoritesDaoImpl(
  public val __db: RoomDatabase,
) : FavoritesDao {
  public val __Entity_InsertAdapter: FavouriteInsertAdapter = FavouriteInsertAdapter(0)

  init {
    FavouriteDeleteOrUpdateAdapter()
  }

  public override suspend fun insert(list: List<FavouriteEntity>): Unit {
    performSuspending(__db, false, true) { `_connection` ->
      __Entity_InsertAdapter.insert(`_connection`, list)
    }
  }

  public override suspend fun isExists(path: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM favourite_tbl WHERE path = ?)"
    // EXISTS returns one row holding 0 or 1. If step() finds no row, the method falls back to
    // false.
    return performSuspending(__db, true, false) { `_connection` ->
      val _stmt: SQLiteStatement = `_connection`.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, path)
        if (_stmt.step()) {
          _stmt.getLong(0).toInt() != 0
        } else {
          false
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByPaths(paths: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM favourite_tbl WHERE path IN (")
    // One "?" is added per path, so two paths give "IN (?,?)".
    appendPlaceholders(_stringBuilder, paths.size)
    val _sql: String = _stringBuilder.append(")").toString()
    performSuspending(__db, false, true) { `_connection` ->
      val _stmt: SQLiteStatement = `_connection`.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind indexes start at 1 and follow the placeholder order.
        for (_item: String in paths) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the delete, and its result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun update(path: String, jsonPath: String) {
    // The transaction makes the existence check, delete and insert in FavoritesDaoDefaults.update
    // succeed or fail as one. `this` here is this DAO.
    performInTransactionSuspending(__db) {
      FavoritesDaoDefaults.update(this, path, jsonPath)
    }
  }

  public companion object {
    /**
     * This empty list is what FileManagerDatabase_Impl.getRequiredTypeConverterClasses records for
     * FavoritesDao.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
