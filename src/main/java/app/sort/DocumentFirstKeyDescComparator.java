package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile] instances by their first sort key in
// descending order.
public final class DocumentFirstKeyDescComparator implements Comparator {
    /**
     * The arguments are swapped relative to the ascending comparator, so the order of null sizes
     * reverses too.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj2).getSize(), ((BaseDocumentFile) obj).getSize());
    }
}
