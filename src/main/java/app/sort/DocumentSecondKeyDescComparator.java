package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile] instances by their second sort key in
// descending order.
public final class DocumentSecondKeyDescComparator implements Comparator {
    /**
     * dateModified is compared with the arguments swapped, so both the date order and the
     * placement of nulls reverse.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj2).getDateModified(), ((BaseDocumentFile) obj).getDateModified());
    }
}
