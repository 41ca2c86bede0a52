/*
 * Defines a Room row in safe_folder_data that pairs an oldPath with a newPath and a type string,
 * and makes it Parcelable. The four fields are written and read back in one fixed order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "safe_folder_data")
data class SafeFolderEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val oldPath: String,
    val newPath: String,
    val type: String,
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written first, so a row loaded from the database keeps its Room key after
        // unparcelling. A row not yet inserted still carries 0.
        dest.writeInt(id)
        dest.writeString(oldPath)
        dest.writeString(newPath)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SafeFolderEntity> {
        override fun createFromParcel(parcel: Parcel): SafeFolderEntity {
            return SafeFolderEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SafeFolderEntity?> {
            return arrayOfNulls(size)
        }
    }

}
