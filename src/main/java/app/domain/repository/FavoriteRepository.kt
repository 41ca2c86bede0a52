/*
 * Contract for storing favourites: one suspending call writes a whole list of FavouriteEntity
 * rows.
 */
package app.domain.repository

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity

/**
 * The favourites kept in favourite_tbl.
 */
interface FavoriteRepository {
    suspend fun insert(list: List<FavouriteEntity>)
}
