/*
 * Holds the listing settings and applies them in two separate steps. filter drops the directory
 * links and, unless showHidden is set, the dot-names; sort then orders what remains by the chosen
 * key. Both return new lists and leave their input unchanged.
 */
package com.melvalio.example.ftp_client.core.helper

import com.melvalio.example.ftp_client.core.providers.File

/**
 * Filters a server listing (hidden entries, the "." and ".." links) and sorts it by name,
 * timestamp or size, ascending or descending.
 */
class SortingFilter {

    enum class Method {
        NAME,
        TIMESTAMP,
        SIZE
    }

    var method: Method = Method.NAME

    var ascending: Boolean = true

    /** Whether entries whose name starts with a dot stay in the listing. */
    var showHidden: Boolean = false

    /**
     * The links go even when showHidden is true: [".", "..", ".git", "a"] gives ["a"], or [".git",
     * "a"] with showHidden.
     */
    fun filter(files: List<File>): List<File> =
        files.filter { file ->
            file.name != "." && file.name != ".." && (showHidden || !file.name.startsWith("."))
        }

    fun sort(files: List<File>): List<File> {
        val comparator: Comparator<File> = when (method) {
            Method.NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            // An entry without a timestamp counts as 0, so it comes first when ascending.
            Method.TIMESTAMP -> compareBy { it.timestamp?.timeInMillis ?: 0L }
            Method.SIZE -> compareBy { it.size }
        }
        // sortedWith is stable, so entries with equal keys keep their listing order in both
        // directions.
        return files.sortedWith(if (ascending) comparator else comparator.reversed())
    }

    fun applyFilter(files: List<File>): List<File> = filter(files)

    fun applySorting(files: List<File>): List<File> = sort(files)
}
