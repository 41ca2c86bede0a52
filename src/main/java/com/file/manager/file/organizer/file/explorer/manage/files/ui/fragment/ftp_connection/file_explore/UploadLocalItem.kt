/*
 * Wraps the local path as a FileDirItem with its absolute path, name and directory flag, then
 * hands it to the fragment's upload; a path that does not exist goes as a non-directory, because
 * File.isDirectory is false for it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import file.model.FileDirItem
import java.io.File

/**
 * Uploads the local file or folder at path into destinationPath on the server.
 */
suspend fun uploadLocalItem(path: String, fragment: ConnectionExploreFragment, destinationPath: String) {
    val file = File(path)
    fragment.uploadDirectoryItem(FileDirItem(file.absolutePath, file.name, file.isDirectory), destinationPath)
}
