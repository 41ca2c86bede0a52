package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import app.domain.repository.FavoriteRepository
import app.database2.FavoritesDao
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity

/**
 * Duplicates are skipped by path, one at a time, so an entry already stored or repeated earlier in
 * the list is not inserted again.
 */
class FavoriteRepositoryImpl(val dao: FavoritesDao) : FavoriteRepository {

    override suspend fun insert(list: List<FavouriteEntity>) {
        for (fav in list) {
            // A null path is checked as the string "null".
            val isExist = dao.isExists(fav.path.toString())
            if (!isExist) {
                val list2 = ArrayList<FavouriteEntity>().apply {
                    add(fav)
                }
                dao.insert(list2)
            }
        }
    }
}
