/*
 * Models an archive entry as a BaseDocumentFile tagged with an ArchiveType, which defaults to ZIP
 * and is also exposed under the read-only name archiveType.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType

class Archives(
    val extension: ArchiveType = ArchiveType.ZIP
) : BaseDocumentFile() {

    /** The archive's type, as the list rows read it. */
    val archiveType: ArchiveType get() = extension

    /**
     * Accepts any BaseDocumentFile, not only Archives, and compares paths alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BaseDocumentFile) {
            return false
        }
        if (other.path != this.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = extension.hashCode()
        return result
    }

}
