/*
 * Replaces an existing favourite row with one built from a JSON-encoded file description, and does
 * nothing when the path is not already a favourite. It uses FavoritesDaoImpl's database and insert
 * adapter, so the DAO passed in must be that class. FavoritesDaoImpl.update calls it inside a
 * transaction, which applies the check, delete and insert together.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import app.database2.FavoritesDao
import models.FileType
import utils.jsonToFileType

public abstract class FavoritesDaoDefaults {
  public companion object {
    public  suspend fun update(
      _this: FavoritesDao,
      path: String,
      jsonPath: String,
    ): Unit {
      // Any other FavoritesDao implementation fails this cast with ClassCastException.
      val dao = _this as FavoritesDaoImpl
      // The flags mark this call as read-only and outside its own transaction. The enclosing
      // transaction from FavoritesDaoImpl.update still applies.
      val exists: Boolean = performSuspending(dao.__db, true, false) { `_connection` ->
        val _stmt: SQLiteStatement = `_connection`.prepare("SELECT EXISTS(SELECT 1 FROM favourite_tbl WHERE path = ?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, path)
          if (_stmt.step()) {
            _stmt.getLong(0).toInt() != 0
          } else  {
            false
          }
        } finally {
          _stmt.close()
        }
      }
      if (!exists) return
      // The old row is deleted by `path`, but the new row takes its path from the JSON. For
      // example, path "/a/x.txt" with JSON path "/b/x.txt" moves the favourite to "/b/x.txt".
      dao.deleteByPaths(listOf(path))
      val item: FileType = jsonToFileType(jsonPath)
      val favouriteEntity = listOf(FavouriteEntity(item.id, item.title, item.path, item.date, item.size, item.mediaType.name, item.folderName))
      performSuspending(dao.__db, false, true) { `_connection` ->
        dao.__Entity_InsertAdapter.insert(`_connection`, favouriteEntity)
      }
    }
  }
}
