package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.graphics.drawable.Drawable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * Equality is keyed on the inherited path alone; icon and extension never take part in equals.
 */
class APK(
    var icon: Drawable? = null, val extension: String = "APK"
) : BaseDocumentFile() {

    override fun equals(other: Any?): Boolean {
        if (other !is APK) {
            return false
        }
        if (other.path != this.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + extension.hashCode()
        return result
    }

}
