/*
 * Models a video entry as a BaseDocumentFile with a duration and a type string. Equality is by
 * path, while the hash folds duration and then videoType with multiplier 31.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

data class Video(
    val duration: Long = 0L, val videoType: String = ""
) : BaseDocumentFile() {

    override fun equals(other: Any?): Boolean {
        if (other !is Video) {
            return false
        }
        if (other.path != this.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + videoType.hashCode()
        return result
    }

}
