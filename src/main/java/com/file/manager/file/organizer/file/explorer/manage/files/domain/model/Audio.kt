/*
 * Describes an audio track as a BaseDocumentFile carrying tag metadata, and lets it be passed
 * through Android parcels. The explicit equals and hashCode replace the ones the data class would
 * generate, so identity rests on the path. writeToParcel and the Parcel constructor must handle
 * the nine constructor values in the same order; the inherited fields are not written.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

data class Audio(
    val audioType: String = "",
    val albumId: Long = 0L,
    val artistName: String = "",
    val albumName: String = "",
    val trackNumber: Int = 0,
    val year: Int = 0,
    val duration: Long = 0L,
    val artistId: Long = 0L,
    val albumArtist: String = "",
) : BaseDocumentFile(), Parcelable {

    /** The track's genre tag when the loader read one; null otherwise. Not parcelled. */
    var genre: String? = null

    /**
     * Two tracks with the same path are equal whatever their metadata.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Audio) {
            return false
        }
        if (other.path != this.path){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds three fields with multiplier 31; for example audioType "", albumId 1 and
        // artistName "" give 0, then 31*0+1=1, then 31*1+0=31.
        var result = 0
        result = 31 * result + audioType.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + artistName.hashCode()
        return result
    }


    /**
     * Reads values back in the order writeToParcel wrote them. Each string field is non-null, so
     * writeToParcel never writes a null, and the !! throws only if a parcel holds null at that
     * position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioType)
        dest.writeLong(albumId)
        dest.writeString(artistName)
        dest.writeString(albumName)
        dest.writeInt(trackNumber)
        dest.writeInt(year)
        dest.writeLong(duration)
        dest.writeLong(artistId)
        dest.writeString(albumArtist)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it when rebuilding an Audio from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Audio> {
        override fun createFromParcel(parcel: Parcel): Audio {
            return Audio(parcel)
        }

        override fun newArray(size: Int): Array<Audio?> {
            return arrayOfNulls(size)
        }
    }

}
