/*
 * Records recently opened files: for each file in the list, a stored recent entry with the same
 * path is deleted first, then a new entry built from that file is inserted, so re-opening a path
 * replaces its old entry rather than adding another.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import app.model.RecentFile
import app.domain.repository.FileRepository

class InsertRecentUseCase(private val recentRepository: FileRepository) {

    suspend operator fun invoke(files: List<RecentFile>) {
        for (file in files) {
            // Drop the stored entry for this path before inserting again
            if (recentRepository.checkIfExist(file.path)) recentRepository.deleteRecentPaths(listOf(file.path))
            // Each file is wrapped in a one-element list to match the repository's list insert,
            // and its type is stored as its name string.
            recentRepository.insertFileInRecent(listOf(file).map {
                RecentEntity(
                    id = it.id,
                    name = it.name,
                    path = it.path,
                    size = it.size,
                    date = it.date,
                    type = it.type.name,
                    recentTime = it.recentTime
                )
            })
        }
    }


}
