/*
 * Builds a Room flow that runs a full SELECT on favourite_tbl again whenever that table changes,
 * turning each row into a FavouriteEntity. The entity flow is wrapped in FavoriteFlow before it is
 * returned. On each run, column positions are found by name before any row is read, and the
 * statement is closed whether reading succeeds or fails.
 */
package app.favorite

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import app.domain.repository.FavoriteRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds the repository; invoking it gives the stored favourites, re-emitted on each change to
 * favourite_tbl.
 */
class FavoriteSource(val favoriteRepository: FavoriteRepository) {

    operator fun invoke(): Flow<List<Favourite>> {
        // Throws ClassCastException unless the repository is FavouriteRepositoryImpl holding a
        // FavoritesDaoImpl.
        val dao = (favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl
        // Naming favourite_tbl here means that writes to that table cause a fresh query and a new
        // emitted list.
        val entities = createFlow(dao.__db, false, arrayOf("favourite_tbl")) { connection ->
            val statement = connection.prepare("SELECT * FROM favourite_tbl")
            try {
                // Throws if a column named here is missing from the result, so a renamed column
                // fails the query instead of filling the wrong field.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val pathIndex = getColumnIndexOrThrow(statement, "path")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val sizeIndex = getColumnIndexOrThrow(statement, "size")
                val fileTypeIndex = getColumnIndexOrThrow(statement, "fileType")
                val folderNameIndex = getColumnIndexOrThrow(statement, "folderName")
                val result = ArrayList<FavouriteEntity>()
                // The query has no ORDER BY, so rows come in whatever order SQLite returns them;
                // an empty table emits an empty list.
                while (statement.step()) {
                    result += FavouriteEntity(
                        id = statement.getLong(idIndex),
                        title = statement.getText(titleIndex),
                        path = statement.getText(pathIndex),
                        date = statement.getLong(dateIndex),
                        size = statement.getLong(sizeIndex),
                        fileType = statement.getText(fileTypeIndex),
                        folderName = statement.getText(folderNameIndex),
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        return FavoriteFlow(entities)
    }
}
