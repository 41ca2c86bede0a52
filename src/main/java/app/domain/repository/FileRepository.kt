/*
 * Declares suspend calls that add, check and delete recent entries by path, and a Flow that
 * streams the recent list.
 */
package app.domain.repository

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The recent files kept in tbl_recent.
 */
interface FileRepository {
    suspend fun deleteRecentPaths(paths: List<String>)

    suspend fun checkIfExist(path: String): Boolean

    suspend fun insertFileInRecent(list: List<RecentEntity>)

    fun getRecentFiles(): Flow<List<RecentEntity>>
}
