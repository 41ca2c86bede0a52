/*
 * Copies a local directory tree to the connected remote side. It first has exploreViewModel create
 * the matching remote folder. It then lists the local children by one of three access routes,
 * sends each file to uploadFileDirItem, and recurses into each subfolder with the new remote
 * folder as its parent. When access is missing but can be requested, it asks ftpActivity for it
 * and, once granted, relaunches the whole call in the given coroutineScope. Each level checks
 * isActive, so cancelling the scope stops new folders from being started.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.melvalio.example.ftp_client.core.providers.File
import consent.FileIcons
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import file.model.FileDirItem
import documents.getSize
import documents.listChildren

suspend fun ConnectionExploreFragment.uploadDirectory(
    coroutineScope: CoroutineScope,
    directoryItem: FileDirItem,
    parentPath: String
) {
    // Every recursive call repeats this check, so a cancelled scope ends the walk at the next
    // folder boundary.
    if (!coroutineScope.isActive) return
    val fileDir = directoryItem.path
    // targetPathDir becomes the parent path for every child call below, so nesting on the remote
    // side mirrors the local tree.
    val targetPathDir = File.combine(parentPath, directoryItem.name)
    // Create the directory first
    val created = exploreViewModel.createFolder(requireContext(), targetPathDir)
    // A failed creation skips this folder's whole subtree, including all of its files and
    // subfolders.
    if (!created) return
    // First route: access to fileDir is already held, so children are read through its document
    // handle.
    if (activity?.let { PermissionUtils.hasFileAccess(it, fileDir) } == true) {
        val documentHandle =
            activity?.let { PermissionUtils.getAndroid10Directory(it, fileDir) }
        val files = documentHandle?.listChildren() ?: emptyArray()
        // The remote folder already exists at this point, so an empty local folder still shows up
        // remotely as an empty folder.
        if (files.isEmpty()) return
        files.forEach { file ->
            val pathOfFile = fileDir + "/" + file.getName()
            val fileSystem = FileDirItem(
                path = pathOfFile,
                name = file.getName()!!,
                isDirectory = file.isDirectory(),
                children = 0,
                size = file.getSize()
            )
            if (fileSystem.isDirectory) {
                uploadDirectory(
                    coroutineScope,
                    fileSystem,
                    targetPathDir
                )
            } else {
                uploadFileDirItem(
                    fileSystem,
                    targetPathDir
                )
            }
        }
    } else if (activity?.let { PermissionUtils.needsAndroid10DirectoryAccess(it, fileDir) } == true) {
        ftpActivity?.let {
            // A grant restarts this directory from the beginning, including createFolder. A
            // refusal leaves nothing uploaded.
            it.requestStorageAccess(fileDir) { test ->
                // Access granted, now upload the directory
                if (test) {
                    coroutineScope.launch {
                        uploadDirectory(
                            coroutineScope,
                            directoryItem,
                            parentPath
                        )
                    }
                }
            }
        }
        // Returns before the grant arrives. Any upload then happens later in the launched
        // coroutine, not within this call.
        return
    } else if (activity?.let { DocumentFileHelper.isAndroid10Path(it, fileDir) } == true) {
        // Third route: an Android 10 path that was not reported as needing requested access is
        // listed through its document handle.
        val documentHandle = activity?.let {
            DocumentFileHelper.findAndroid10DocumentHandle(
                activity = it,
                volumePath = fileDir
            )
        }
        val files = documentHandle?.listChildren() ?: emptyArray()
        files.forEach { childFile ->
            val fileSystem = FileDirItem(
                path = fileDir + "/" + childFile.getName(),
                name = childFile.getName()!!,
                isDirectory = childFile.isDirectory(),
                children = 0,
                size = childFile.getSize()
            )
            if (fileSystem.isDirectory) {
                uploadDirectory(
                    coroutineScope,
                    fileSystem,
                    targetPathDir
                )
            } else {
                uploadFileDirItem(
                    fileSystem,
                    targetPathDir
                )
            }
        }
    } else {
        // list() yields null when fileDir is not a readable directory, and that null is treated as
        // having no children.
        val listFiles = java.io.File(fileDir).list() ?: emptyArray()
        // Recursively iterate over each file or sub-directory
        listFiles.forEach { child ->
            val childFile = java.io.File(fileDir, child)
            val result = FileIcons.toFileDirItem(
                requireActivity(),
                childFile
            )
            if (result.isDirectory) {
                uploadDirectory(
                    coroutineScope,
                    result,
                    targetPathDir
                )
            } else {
                uploadFileDirItem(
                    result,
                    targetPathDir
                )
            }
        }

    }
}
