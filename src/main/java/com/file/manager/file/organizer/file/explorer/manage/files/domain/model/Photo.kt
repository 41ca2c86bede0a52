/*
 * Describes an image as a BaseDocumentFile with an imageType string, parcelable so it can be
 * passed in bundles or intents. Only imageType is written and read back; the inherited fields are
 * not part of the parcel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

data class Photo(
    val imageType: String = ""
) : BaseDocumentFile(), Parcelable {

    /**
     * Reads the single string writeToParcel wrote; the !! throws if it is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    ) {
    }

    /**
     * This explicit equals replaces the generated data-class one, so equality is by path alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Photo) {
            return false
        }
        if (other.path != this.path){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The result equals imageType.hashCode() because 31*0 adds nothing; for "" it is 0.
        var result = 0
        result = 31 * result + imageType.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }

}
