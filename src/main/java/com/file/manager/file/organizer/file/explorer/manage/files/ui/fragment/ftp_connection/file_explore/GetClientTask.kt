/*
 * Loads the directory listing for a connection and publishes it to the view model's files state.
 * It reads the stored sort type, sort order and hidden-file preference, writes them onto the view
 * model's sorting filter, and filters and then sorts the raw entries. The result is mapped to
 * ServerFile and reordered with ItemSortComparator. Any exception clears the listing and is
 * emitted on the view model's events.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context
import app.explorer.ItemSortComparator
import app.explorer.SortOrderSwitchMaps
import app.model.ServerFile
import app.core.AppPreferences
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType

class GetClientTask(
    private val viewModel: ExploreViewModel,
    private val connection: ConnectionEntity,
    private val context: Context
) {
    suspend operator fun invoke() {
        val filesState = viewModel.files

        try {
            val files: List<File>

            val sortingFilter = viewModel.sortingFilter
            // The when below is used as a value, so every SortType must map to a SortingFilter
            // method; a new sort type has to be added there as well.
            val sortType = SortType.fromValue(AppPreferences.getInStorageSortBy())

            val sortMethod = when (sortType) {
                SortType.NAME -> SortingFilter.Method.NAME
                SortType.DATE -> SortingFilter.Method.TIMESTAMP
                SortType.SIZE -> SortingFilter.Method.SIZE
            }
            val sortOrder = SortOrder.fromValue(AppPreferences.getInStorageSortOrder())
            val isAscending = SortOrderSwitchMaps.`$SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType`[sortOrder.ordinal] == 1
            val showHidden = AppPreferences.isHiddenFileVisible()

            // An empty path lists the server's default directory
            if (viewModel.currentPath == "") {
                // This uses the connection passed to the task, not the view model's current one; a
                // missing store or client gives an empty list rather than an error.
                files = (viewModel.stateStore)?.getClient(
                    connection, context, connection.password
                )?.list()
                    ?: emptyList()
            } else {
                files = (viewModel.stateStore)?.getClient(
                    connection, context, connection.password
                )?.list(viewModel.currentPath)
                    ?: emptyList()
            }
            // These writes change the filter object held by the view model, so later users of it
            // see these settings too.
            sortingFilter.method = sortMethod
            sortingFilter.ascending = isAscending
            sortingFilter.showHidden = showHidden
            // Filtering runs first, so hidden entries are dropped before the sort and never reach
            // the mapping step.
            val filtered = sortingFilter.sort(sortingFilter.filter(files))
            val serverFiles = filtered.map { file ->
                ServerFile(
                    name = file.name,
                    size = file.size,
                    user = file.user,
                    group = file.group,
                    timestamp = file.timestamp,
                    isDirectory = file.isDirectory,
                    isFile = file.isFile,
                    isSymbolicLink = file.isSymbolicLink,
                    isUnknown = file.isUnknown,
                    link = file.link
                )
            }
            // This second sort sets the final order; sortedWith is stable, so entries the
            // comparator treats as equal keep the order from the filter's sort.
            val finalList = serverFiles.sortedWith(ItemSortComparator())
            filesState.value = finalList
        } catch (error: Exception) {
            // Clearing before emitting means a failed load never leaves the previous folder's
            // entries showing.
            filesState.value = emptyList()
            viewModel.events.emit(error)
        }
    }
}
