/*
 * Immutable track record passed between Android components as a Parcelable. writeToParcel writes
 * the thirteen constructor values in declaration order and SongCreator reads them back in that
 * same order, so the two lists must change together. Equality and hashing cover every field, and
 * EMPTY supplies a placeholder built from -1 ids and blank text.
 */
package com.melvalio.musicplayer.model

import android.os.Parcel
import android.os.Parcelable

open class Song(
    val songId: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateAdded: Long,
    val dateModified: Long,
    val albumName: String,
    val albumId: Long,
    val artistName: String,
    val genre: String?,
    val size: Long
) : Parcelable {

    /**
     * album and artist are read-only aliases returning albumName and artistName unchanged.
     */
    val album: String
        get() = albumName

    val artist: String
        get() = artistName

    /**
     * Each non-null String is read with !!, so a parcel holding null in one of those positions
     * throws NullPointerException; genre is the only field that may come back null.
     */
    class SongCreator : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Comparing javaClass means a subclass instance never equals a plain Song, even with identical
     * values; final stops subclasses from changing this.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Song

        if (songId != other.songId) return false
        if (title != other.title) return false
        if (trackNumber != other.trackNumber) return false
        if (year != other.year) return false
        if (duration != other.duration) return false
        if (data != other.data) return false
        if (dateAdded != other.dateAdded) return false
        if (dateModified != other.dateModified) return false
        if (albumName != other.albumName) return false
        if (albumId != other.albumId) return false
        if (artistName != other.artistName) return false
        if (genre != other.genre) return false
        if (size != other.size) return false

        return true
    }

    /**
     * A 31-multiplier fold over the same fields equals checks, so equal songs hash alike; a null
     * genre adds 0.
     */
    final override fun hashCode(): Int {
        var result = songId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + trackNumber
        result = 31 * result + year
        result = 31 * result + duration.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + dateAdded.hashCode()
        result = 31 * result + dateModified.hashCode()
        result = 31 * result + albumName.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (genre?.hashCode() ?: 0)
        return result
    }

    /**
     * Nothing written holds a file descriptor, so the mask is 0.
     */
    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(songId)
        dest.writeString(title)
        dest.writeInt(trackNumber)
        dest.writeInt(year)
        dest.writeLong(duration)
        dest.writeString(data)
        dest.writeLong(dateAdded)
        dest.writeLong(dateModified)
        dest.writeString(albumName)
        dest.writeLong(albumId)
        dest.writeString(artistName)
        dest.writeString(genre)
        dest.writeLong(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = SongCreator()

        @JvmField
        val EMPTY: Song =
            Song(-1, "", -1, -1, -1, "", -1, -1, "", -1, "", "", 0)
    }

}
