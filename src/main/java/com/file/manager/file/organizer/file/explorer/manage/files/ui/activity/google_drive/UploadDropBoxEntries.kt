/*
 * Walks the Dropbox entries in list order, reporting progress on the main thread with each entry's
 * index before handing the entry on. Folders go to uploadDropFolder and files to uploadFile, both
 * targeting currentPath; any other metadata kind is reported but not uploaded. The input list
 * itself is returned.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GoogleDriveActivity.uploadDropBoxEntries(entries: List<DropboxEntry>): List<DropboxEntry> {
    val iterator = entries.iterator()
    var current = 0
    while (iterator.hasNext()) {
        // The post-increment yields the index before counting, so the first entry reports 0 and
        // the third reports 2.
        val entryIndex = current++
        val groupKind = iterator.next()
        withContext(Dispatchers.Main) {
            reportUploadProgress(entryIndex, entries)
        }
        // Each entry is uploaded into the folder that is currently open.
        when (groupKind) {
            is DropboxFolderEntry -> uploadDropFolder(
                path = groupKind.id,
                name = groupKind.name!!,
                parentId = this@uploadDropBoxEntries.currentPath
            )

            is DropBoxFileEntry -> uploadFile(
                id = groupKind.id!!,
                onFolder = this@uploadDropBoxEntries.currentPath,
                name = groupKind.name!!
            )
        }
    }
    return entries
}
