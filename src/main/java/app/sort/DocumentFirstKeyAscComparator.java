package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [BaseDocumentFile] instances by their first sort key in
// ascending order.
public final class DocumentFirstKeyAscComparator implements Comparator {
    /**
     * Throws ClassCastException unless both elements are BaseDocumentFile; the first key here is
     * size.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj).getSize(), ((BaseDocumentFile) obj2).getSize());
    }
}
