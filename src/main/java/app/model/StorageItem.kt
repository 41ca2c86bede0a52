/*
 * Describes a file or folder by path, name, size, modification time, child count, mediaStoreId and
 * FileType, with selection carried by SelectionState.
 */
package app.model

import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

data class StorageItem(
    @JvmField var path: String,
    var name: String = "",
    @JvmField val isDirectory: Boolean = false,
    val children: Int = 0,
    @JvmField val size: Long = 0,
    @JvmField val modified: Long = 0,
    val mediaStoreId: Long = 0,
    val fileType: FileType = FileType.IMAGE,
) : SelectionState() {
    override fun toString(): String {
        return "Storage(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size, modified=$modified, mediaStoreId=$mediaStoreId, fileType=$fileType)"
    }
}
