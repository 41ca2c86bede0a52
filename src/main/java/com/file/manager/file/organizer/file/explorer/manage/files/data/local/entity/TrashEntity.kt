package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trash_data")
data class TrashEntity( @PrimaryKey(autoGenerate = true) val id: Int = 0, val oldPath: String, val newPath: String, val type: String ):
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(oldPath)
        dest.writeString(newPath)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrashEntity> {
        override fun createFromParcel(parcel: Parcel): TrashEntity {
            // A null string in the parcel throws at the !! instead of producing a row with a null
            // path or type.
            return TrashEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrashEntity?> {
            return arrayOfNulls(size)
        }
    }

}
