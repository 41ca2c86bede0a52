/*
 * Passes a list of paths to the concrete DAO's deleteByPaths, which it reaches by casting the
 * repository. Invoking the object does the same as persistFavorites.
 */
package app.favorite

import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import app.domain.repository.FavoriteRepository

class FavoriteListWriter(
    private val favoriteRepository: FavoriteRepository
) {
    /**
     * Throws ClassCastException unless the repository is FavouriteRepositoryImpl holding a
     * FavoritesDaoImpl.
     */
    suspend fun persistFavorites(list: List<String>) {
        ((favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl).deleteByPaths(list)
    }

    suspend operator fun invoke(list: List<String>) = persistFavorites(list)
}
