/*
 * Records a file's move from oldPath to newPath, with its FileType and an id that defaults to 0.
 * As a data class it compares and hashes by all four values, and Parcelable lets it be passed
 * between components.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

data class SafeFolder(
    val id: Int = 0,
    val oldPath: String,
    val newPath: String,
    val type: FileType,
) : Parcelable {

    /**
     * The read order must mirror writeToParcel. The type arrives as its enum name, and valueOf
     * throws IllegalArgumentException for a name FileType lacks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        FileType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(oldPath)
        dest.writeString(newPath)
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SafeFolder> {
        override fun createFromParcel(parcel: Parcel): SafeFolder {
            return SafeFolder(parcel)
        }

        override fun newArray(size: Int): Array<SafeFolder?> {
            return arrayOfNulls(size)
        }
    }

}
