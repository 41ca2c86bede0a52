/*
 * Lists the entries of a folder for path picking and publishes them, sorted, through a read-only
 * state flow. openPath picks the listing route by path kind: SAF for restricted paths, the OTG
 * tree for OTG paths, and plain java.io.File listing on a background coroutine for the rest. Every
 * route replaces the whole list in paths rather than merging into it. A newer local listing
 * cancels the older one, so only the latest local result lands in the flow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.sortStorages
import app.core.AppPreferences
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.list2.DescendingItemComparator as FileComparator
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileModel
import file.model.FileDirItem
import app.model.StorageItem as FileModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PathSelectionViewModel : ViewModel() {

    /**
     * Backing state that every listing route and sortFiles overwrite. Collectors see only
     * pathsFlow.
     */
    private val paths = MutableStateFlow<List<FileModel>>(emptyList())
    val pathsFlow = paths.asStateFlow()

    /**
     * The running local listing, if any, kept so the next listPath call can cancel it first.
     */
    private var listJob: Job? = null

    fun openPath(currentPath: String, context: PathSelectionActivity) {
        when {
            // Check order matters: restricted paths go through requestAccess first, and a special
            // path only gets special access when the saved OTG tree URI is non-empty.
            PermissionUtils.isRestrictedPath(context, currentPath) -> {
                PermissionUtils.listSafFiles(
                    context = context,
                    path = currentPath,
                    showHiddenFiles = AppPreferences.isHiddenFileVisible(),
                    getProperFileSize = false,
                    callback = { items -> paths.value = items.map { it.toFileModel() } }
                )
            }

            PermissionUtils.isOtgPath(context, currentPath) &&
                ToastUtils.getConfig(context).getOtgTreeUri().isNotEmpty() -> {
                PermissionUtils.listOtgFiles(
                    context = context,
                    path = currentPath,
                    showHiddenFiles = AppPreferences.isHiddenFileVisible(),
                    callback = { items -> paths.value = items.map { it.toFileModel() } }
                )
            }

            !PermissionUtils.isRootPath(context, currentPath) -> {
                listPath(currentPath, context)
            }

            else -> {
                // Rooted paths are only logged here, so the current list stays as it is.
                println("Rooted device")
            }
        }
    }

    /**
     * Sorts the listed entries again by the saved storage sort, folders first as when listed.
     */
    fun sortFiles() {
        // sortedWith is stable, so entries the comparator ranks equal keep the order sortStorages
        // gave them.
        paths.value = sortStorages(
            AppPreferences.getInStorageSortBy(),
            paths.value,
            AppPreferences.getInStorageSortOrder()
        ).sortedWith(FileComparator())
    }

    private fun listPath(path: String, context: PathSelectionActivity) {
        listJob?.cancel()
        listJob = viewModelScope.launch(Dispatchers.IO) {
            // listFiles returns null for a path that is not a readable folder, which makes the
            // published list empty.
            val items = File(path).listFiles()?.let { files ->
                val mediaStoreDates = PermissionUtils.getMediaStoreDates(context, path)
                files.filterNotNull().mapNotNull { file ->
                    val filePath = file.absolutePath
                    val fileName = file.name
                    // With hidden files off, a name such as ".nomedia" is dropped.
                    if (!AppPreferences.isHiddenFileVisible() && fileName.startsWith(".")) {
                        return@mapNotNull null
                    }
                    // A path with a MediaStore date is counted as a file and takes that date
                    // instead of lastModified.
                    val mediaStoreDate = mediaStoreDates.remove(filePath)
                    val isDirectory = if (mediaStoreDate != null) false else file.isDirectory
                    val modified = mediaStoreDate ?: file.lastModified()
                    // Folders record how many direct entries they hold, or 0 when they can't be
                    // read. Files always record 0.
                    val children = if (isDirectory) file.listFiles()?.size ?: 0 else 0
                    FileDirItem(filePath, fileName, isDirectory, children, file.length(), modified)
                }
            }

            val newItems = items?.map { it.toFileModel() }?.let {
                sortStorages(
                    AppPreferences.getInStorageSortBy(),
                    it,
                    AppPreferences.getInStorageSortOrder()
                )?.sortedWith(FileComparator())
            }
            // Throws if this job was cancelled by a newer listPath call, so a stale result never
            // overwrites the newer one.
            ensureActive()
            paths.value = newItems ?: emptyList()
        }
    }
}
