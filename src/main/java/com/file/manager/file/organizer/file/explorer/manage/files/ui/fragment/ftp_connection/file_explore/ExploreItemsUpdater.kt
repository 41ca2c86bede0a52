/*
 * Replaces the explore list's items with the given server files, each wrapped as a selection item,
 * and then redraws the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.list4.SelectionItem
import app.model.ServerFile

internal class ExploreItemsUpdater(
    private val fragment: ConnectionExploreFragment,
) {

    suspend fun update(files: List<ServerFile>) {
        fragment.adapter.run {
            // Clearing first drops every entry from the previous listing.
            items.clear()
            val wrappedItems = files.map { SelectionItem(it) }
            items.addAll(wrappedItems)
            notifyDataSetChanged()
        }
    }
}
