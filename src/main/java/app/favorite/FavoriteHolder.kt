/*
 * Reads the path column of every favourite row by preparing a raw query on the DAO's database
 * inside performSuspending and stepping through the results.
 */
package app.favorite

import androidx.room.util.performSuspending
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import app.domain.repository.FavoriteRepository

/**
 * Keeps the repository; invoking it reads the paths of all stored favourites.
 */
class FavoriteHolder(private val favoriteRepository: FavoriteRepository) {

    suspend operator fun invoke(): List<String> {
        // These casts need the concrete repository and DAO; any other FavoriteRepository makes
        // this throw ClassCastException.
        val dao = (favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl
        return performSuspending(dao.__db, true, false) { connection ->
            val statement = connection.prepare("SELECT path FROM favourite_tbl")
            try {
                val result = ArrayList<String>()
                // Each true step() is one row, so an empty table returns an empty list.
                while (statement.step()) {
                    result += statement.getText(0)
                }
                result
            } finally {
                // Runs even if reading a row throws, so the statement is always closed.
                statement.close()
            }
        }
    }
}
