/*
 * Describes a recent file by id, name, path, size, date and FileType, plus recentTime, which
 * defaults to zero like id.
 */
package app.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

data class RecentFile(
    val id: Long = 0L,
    val name: String,
    val path: String,
    val size: Long,
    val date: Long,
    val type: FileType,
    val recentTime: Long = 0L
) {
    /**
     * The printed label is Recent, not the class name.
     */
    override fun toString(): String {
        return "Recent(id=$id, name=$name, path=$path, size=$size, date=$date, type=$type, recentTime=$recentTime)"
    }
}
