/*
 * Turns Favourite models into FavouriteEntity rows and hands the whole list to the concrete
 * repository's insert in a single call.
 */
package app.favorite

import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import app.domain.repository.FavoriteRepository

class FavoriteSaver(
    private val favoriteRepository: FavoriteRepository
) {
    suspend fun insertFavorites(list: List<Favourite>) {
        (favoriteRepository as FavouriteRepositoryImpl).insert(
            list.map {
                // fileType is saved as the enum's name, which FavoriteMappingCollector reads back
                // with FileType.valueOf; the other fields are copied across unchanged.
                FavouriteEntity(
                    id = it.id, title = it.title, path = it.path, date = it.date,
                    size = it.size, fileType = it.fileType.name, folderName = it.folderName
                )
            }
        )
    }

    suspend operator fun invoke(list: List<Favourite>) = insertFavorites(list)
}
