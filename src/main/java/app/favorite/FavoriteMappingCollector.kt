/*
 * Sits between a flow of stored entity lists and a collector of Favourite lists, converting each
 * emitted list item by item before passing it downstream.
 */
package app.favorite

import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import kotlinx.coroutines.flow.FlowCollector

class FavoriteMappingCollector(
    private val upstream: FlowCollector<List<Favourite>>
) : FlowCollector<List<FavouriteEntity>> {

    override suspend fun emit(value: List<FavouriteEntity>) {
        upstream.emit(
            value.map {
                // fileType is stored as an enum name. FileType.valueOf throws
                // IllegalArgumentException for a string that names no FileType, and that fails the
                // whole emit.
                Favourite(
                    id = it.id,
                    title = it.title,
                    path = it.path,
                    date = it.date,
                    size = it.size,
                    fileType = FileType.valueOf(it.fileType),
                    folderName = it.folderName
                )
            }
        )
    }
}
