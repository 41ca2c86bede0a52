/*
 * Defines a Room row for favourite_tbl that can also be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the seven fields in the same order and with the same types,
 * because Parcel reads are positional and carry no field names.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favourite_tbl")
data class FavouriteEntity( @PrimaryKey(autoGenerate = true) val id: Long = 0, val title: String, val path: String, val date: Long, val size: Long, val fileType: String, val folderName: String ):
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(path)
        dest.writeLong(date)
        dest.writeLong(size)
        dest.writeString(fileType)
        dest.writeString(folderName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteEntity> {
        /**
         * Reads the fields in write order. Each !! makes a null string throw NullPointerException
         * here, so no entity is built with a null title, path, fileType or folderName.
         */
        override fun createFromParcel(parcel: Parcel): FavouriteEntity {
            return FavouriteEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavouriteEntity?> {
            return arrayOfNulls(size)
        }
    }

}
