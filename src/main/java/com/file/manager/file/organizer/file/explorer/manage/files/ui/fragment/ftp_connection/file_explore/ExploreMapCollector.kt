package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

/**
 * Takes maps of any key and value types.
 */
internal class ExploreMapCollector {

    // Map updates need no handling here.
    suspend fun collect(value: LinkedHashMap<*, *>) {
    }
}
