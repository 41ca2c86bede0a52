/*
 * Subclasses FileDirItem with an open path, forwarding path, name, directory flag, child count,
 * size and modification time to its constructor.
 */
package app.model

import file.model.FileDirItem

open class FileEntry2(
    open val mPath: String,
    mName: String = "",
    isDirectory: Boolean = false,
    children: Int = 0,
    size: Long = 0,
    lastModified: Long = 0,
    isSelected: Boolean = false,
    isPinned: Boolean = false,
    folderName: String = "",
    formatedDate: String = "",
    dateAdded: Long = 0,
) : FileDirItem(mPath, mName, isDirectory, children, size, lastModified)
