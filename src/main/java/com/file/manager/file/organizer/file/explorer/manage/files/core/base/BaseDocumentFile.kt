/*
 * Holds one file's metadata in nullable, overridable fields and turns it into Favourite or
 * RecentFile records, with fallback values for missing fields. It also carries that metadata
 * through a Parcel. Writing and reading share one fixed order, a leading int and then each field,
 * so a change to one side needs the same change on the other.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.os.Parcel
import android.os.Parcelable
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import app.model.Favourite
import app.model.RecentFile
import app.core.ui.SelectionState

open class BaseDocumentFile() : SelectionState(), Parcelable {

    open var fileId: Long? = null
    open var title: String? = null
    open var path: String? = null
    open var size: Long? = null
    open var dateModified: Long? = null
    open var fileType: FileType? = null
    open var folder: String? = null

    constructor(
        fileId: Long,
        title: String,
        path: String,
        size: Long,
        dateModified: Long,
        type: FileType,
        folder: String
    ) : this() {
        this.fileId = fileId
        this.title = title
        this.path = path
        this.size = size
        this.dateModified = dateModified
        this.fileType = type
        this.folder = folder
    }

    /**
     * The Favourite id is always 0, not fileId. A null title, path or folder becomes an empty
     * string, a null size or date becomes 0, and a null type becomes OTHER; a file with only a
     * path set gives size 0 and type OTHER.
     */
    fun toRecord(): Favourite {
        return Favourite(
            id = 0,
            title = title.orEmpty(),
            path = path.orEmpty(),
            size = size ?: 0L,
            date = dateModified ?: 0L,
            fileType = fileType ?: FileType.OTHER,
            folderName = folder.orEmpty()
        )
    }

    /**
     * Unlike toRecord, this carries fileId as the id (0 when null) and stamps recentTime with the
     * clock at the moment of the call.
     */
    fun toTimestampedRecord(): RecentFile {
        return RecentFile(
            id = fileId ?: 0L,
            name = title.orEmpty(),
            path = path.orEmpty(),
            date = dateModified ?: 0L,
            size = size ?: 0L,
            type = fileType ?: FileType.OTHER,
            recentTime = System.currentTimeMillis()
        )
    }

    override fun describeContents(): Int = 0

    /**
     * A single int is written first, followed by every field. The reader must consume them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // writeValue keeps a null Long distinguishable on read, which writeLong could not.
        dest.writeValue(fileId)
        dest.writeString(title)
        dest.writeString(path)
        dest.writeValue(size)
        dest.writeValue(dateModified)
        dest.writeString(fileType?.name)
        dest.writeString(folder)
    }

    companion object CREATOR : Parcelable.Creator<BaseDocumentFile> {
        override fun createFromParcel(parcel: Parcel): BaseDocumentFile {
            // The restored instance has every field read back in the order it was written.
            parcel.readInt()
            return BaseDocumentFile().apply {
                fileId = parcel.readValue(Long::class.java.classLoader) as Long?
                title = parcel.readString()
                path = parcel.readString()
                size = parcel.readValue(Long::class.java.classLoader) as Long?
                dateModified = parcel.readValue(Long::class.java.classLoader) as Long?
                fileType = parcel.readString()?.let { FileType.valueOf(it) }
                folder = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<BaseDocumentFile?> {
            return arrayOfNulls(size)
        }
    }
}
