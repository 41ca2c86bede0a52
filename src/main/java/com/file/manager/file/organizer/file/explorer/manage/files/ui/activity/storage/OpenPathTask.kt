/*
 * Lists one directory as FileDirItem entries, fills in their child counts, then converts, sorts
 * and publishes them to the view model's mutablePaths. Entries come from File.listFiles, and
 * hidden names are dropped unless hidden files are shown. A time found by the media lookup
 * replaces File.lastModified and marks the entry as a file. A second pass sets each child count by
 * media, document or plain file counting. Cancellation is checked just before the write, so a
 * cancelled run leaves the previous value in place.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.ui.helpers.PermissionUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.core.AppPreferences
import app.list2.DescendingItemComparator
import app.activity.sortStorages
import file.model.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileModel
import java.io.File

class OpenPathTask(
    private val viewModel: StorageViewModel,
    private val path: String,
    private val activity: StorageActivity
) {
    suspend fun run() {
        val mutable = viewModel.mutablePaths

        // listFiles gives null when path cannot be listed as a directory; listItems then stays
        // null and mutablePaths ends up as an empty list.
        val listItems = File(path).listFiles()
            ?.filterNotNull()
            ?.let { files ->
                // Looked up once; entries found here are taken as files, not directories
                val modifiedTimes = PermissionUtils.getMediaModifiedTimes(activity, path)
                files.mapNotNull { file ->

                    val curPath = file.absolutePath
                    val curName = file.name

                    // An entry is kept when hidden files are visible or its name has no leading
                    // dot; with hidden files off, ".nomedia" is skipped.
                    if (
                        (AppPreferences.isHiddenFileVisible() || !curName.startsWith(".")) == false
                    ) {
                        return@mapNotNull null
                    }

                    // remove both reads the media time and takes the key out of the map, so each
                    // path uses its entry at most once.
                    var lastModified = modifiedTimes.remove(curPath)
                    val isDirectory = if (lastModified != null) false else file.isDirectory

                    if (lastModified == null) {
                        lastModified = file.lastModified()
                    }
                    // This count is only provisional, because the loop below overwrites children
                    // for every item.
                    val children = if (isDirectory) {
                        file.listFiles()?.size ?: 0
                    } else {
                        0
                    }
                    val size = file.length()

                    return@mapNotNull FileDirItem(curPath, curName, isDirectory, children, size, lastModified)
                }
            }

        listItems
            ?.forEach { dirItem ->
                val curPath = dirItem.path
                val showHidden = AppPreferences.isHiddenFileVisible()
                // Branch order decides the count: media paths use the media item count, then
                // document paths count DocumentFile children, and any other path counts File
                // children; in both latter cases dot-named children count only when hidden files
                // are shown.
                dirItem.children = if (PermissionUtils.isMediaPath(activity, curPath)) {
                    PermissionUtils.getMediaItemCount(activity, curPath, showHidden)
                } else if (PermissionUtils.isDocumentPath(activity, curPath)) {
                    PermissionUtils.getDocumentFile(activity, curPath)?.listFiles()?.count {
                        showHidden || !it.name!!.startsWith(".")
                    } ?: 0
                } else {
                    File(curPath).let { file ->
                        if (PermissionUtils.isMediaPath(activity, file.path)) {
                            PermissionUtils.getMediaItemCount(activity, file.path, showHidden)
                        } else {
                            file.listFiles()?.count {
                                showHidden || !it.name.startsWith(".")
                            } ?: 0
                        }
                    }
                }
            }

        // sortedWith is stable, so items that tie under DescendingItemComparator keep the order
        // that sortStorages gave. A listing replaced by a newer one is dropped here.
        currentCoroutineContext().ensureActive()
        // Items are converted to file models first, then ordered by sortStorages using the stored
        // sort key and order, and finally by DescendingItemComparator; a null listing publishes
        // emptyList.
        mutable.value = listItems
            ?.map { dirItem -> dirItem.toFileModel() }
            ?.let { fileModels ->
                sortStorages(
                    AppPreferences.getInStorageSortBy(),
                    fileModels,
                    AppPreferences.getInStorageSortOrder()
                )
            }
            ?.sortedWith(DescendingItemComparator())
            ?: emptyList()
    }
}
