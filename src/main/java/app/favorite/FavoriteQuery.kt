/*
 * Forwards a path and a title to the concrete DAO's update; invoking the object is the same as
 * calling removeFavorite.
 */
package app.favorite

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import app.domain.repository.FavoriteRepository

class FavoriteQuery(private val favoriteRepository: FavoriteRepository)
{
   /**
    * The cast throws unless the repository is FavouriteRepositoryImpl whose dao is a
    * FavoritesDaoImpl.
    */
   suspend fun removeFavorite(path: String, title: String) {
      ((favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl).update(path, title)
   }

   suspend operator fun invoke(path: String, title: String) = removeFavorite(path, title)
}
