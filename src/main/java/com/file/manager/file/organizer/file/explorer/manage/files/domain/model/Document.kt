/*
 * Models a document entry as a BaseDocumentFile that a mutable docType, PDF by default, and an
 * extension string classify.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes

class Document(
    var docType: DocumentTypes = DocumentTypes.PDF, val extension: String = ""
) : BaseDocumentFile() {

    /**
     * Any other class is unequal, and two Documents are equal exactly when their paths match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Document) {
            return false
        }
        if (other.path != this.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = docType.hashCode()
        result = 31 * result + extension.hashCode()
        return result
    }

}
