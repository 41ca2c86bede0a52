package app.favorite

import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavouriteRepositoryImpl
import repository.FavoriteRepository

class FavoriteListWriter(
    private val favoriteRepository: FavoriteRepository
) {
    /**
     * Deletes stored favourites by the paths in the list; both casts require the Impl types.
     */
    suspend fun persistFavorites(list: List<Favourite>) {
        ((favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl).deleteByPaths(list)
    }
}
