/*
 * Flow collector that reorders each emitted document list before forwarding it to the delegate.
 * For OTHERS it keeps every document and sorts by DocumentDateComparator; for any other type it
 * keeps only documents whose docType matches and sorts them by DocumentNameComparator.
 */
package ui.document

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentDateComparator
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentNameComparator
import kotlinx.coroutines.flow.FlowCollector

class DocumentSorter(
    private val delegate: FlowCollector<List<Document>>, private val types: DocumentTypes
) : FlowCollector<List<Document>> {
    override suspend fun emit(value: List<Document>) {
        val sorted = if (types == DocumentTypes.OTHERS) {
            value.sortedWith(DocumentDateComparator())
        } else {
            // If no document matches, an empty list is still forwarded to the delegate.
            val filteredList = value.filter { it.docType == types }
            filteredList.sortedWith(DocumentNameComparator())
        }

        delegate.emit(sorted)
    }
}
