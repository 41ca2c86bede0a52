/*
 * Models an installable-package entry as a BaseDocumentFile with an optional icon drawable and an
 * extension label that defaults to "APK". Two entries are equal when their paths match, and the
 * hash is the path's hash, so sets and maps key entries by path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.graphics.drawable.Drawable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

class APK(
    var icon: Drawable? = null, val extension: String = "APK"
) : BaseDocumentFile() {

    /**
     * Anything that is not an APK, including null, is unequal, and icon and extension play no part
     * in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is APK) {
            return false
        }
        if (other.path != this.path) {
            return false
        }
        return true
    }

    /** The inherited fields under the names the favourite screen sets. */
    var id: Long? get() = fileId; set(value) { fileId = value }
    var date: Long? get() = dateModified; set(value) { dateModified = value }
    var folderName: String? get() = folder; set(value) { folder = value }

    override fun hashCode(): Int {
        return path.hashCode()
    }

}
