/*
 * Carries one installed package's details beside the fields inherited from BaseDocumentFile, and
 * exposes the title as a name that is never null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import android.graphics.drawable.Drawable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * An installed package as listed by the repository; the title holds its label.
 */
class InstalledApp : BaseDocumentFile() {
    var packageName: String? = null
    var version: String? = null
    /**
     * Defaults to 0L until a value is assigned.
     */
    var versionCode: Long = 0L
    var isSystemApp: Boolean = false
    var icon: Drawable? = null

    /** The label the list rows show. */
    val name: String
        get() = title ?: ""
}
