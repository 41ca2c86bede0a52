package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * An installed package as listed by the repository; the title holds its label.
 */
class InstalledApp : BaseDocumentFile() {
    var packageName: String? = null
    var version: String? = null
    var versionCode: Long = 0L
    var isSystemApp: Boolean = false
}
