package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile] instances by their second sort key in
// ascending order.
public final class DocumentSecondKeyAscComparator implements Comparator {
    /**
     * The second key for documents is dateModified, whereas the document first-key comparators
     * order by size.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj).getDateModified(), ((BaseDocumentFile) obj2).getDateModified());
    }
}
