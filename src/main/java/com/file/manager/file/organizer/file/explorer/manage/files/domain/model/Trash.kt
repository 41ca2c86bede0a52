/*
 * Holds the same four values as SafeFolder (id, old and new path, and a FileType) and parcels them
 * the same way. It is a plain class rather than a data class, so two Trash objects are equal only
 * when they are the same instance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

class Trash(
    val id: Int = 0,
    val oldPath: String,
    val newPath: String,
    val type: FileType,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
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

    companion object CREATOR : Parcelable.Creator<Trash> {
        override fun createFromParcel(parcel: Parcel): Trash {
            return Trash(parcel)
        }

        override fun newArray(size: Int): Array<Trash?> {
            return arrayOfNulls(size)
        }
    }
}
