package recent

import app.domain.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The recent files, most recently opened first, re-emitted on each change to tbl_recent.
 */
class FileListViewState(val repository: FileRepository) {

    operator fun invoke(): Flow<List<RecentEntity>> = repository.getRecentFiles()
}
