/*
 * All of these operations suspend, so each must be called from a coroutine. Every one of them
 * identifies a favourite by its path.
 */
package app.database2

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity

/**
 * Favourites of favourite_tbl, keyed by path.
 */
interface FavoritesDao {
    suspend fun insert(list: List<FavouriteEntity>)

    suspend fun isExists(path: String): Boolean

    suspend fun deleteByPaths(paths: List<String>)

    suspend fun update(path: String, jsonPath: String)
}
