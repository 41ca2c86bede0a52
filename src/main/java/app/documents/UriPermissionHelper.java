/*
 * Static-only helper whose one call hands a content Uri to ContentResolver.delete with no
 * selection or arguments, so the Uri alone picks what goes.
 */
package app.documents;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * The media entry a rename by copy started from (FileRenameCallback): once the copy stands under
 * the new name, the entry the user granted write access to is given up.
 */
public final class UriPermissionHelper {
    /**
     * Private so the class is never instantiated.
     */
    private UriPermissionHelper() {
    }

    /** Removes the entry behind uri, and with it the access granted for it. */
    public static void releasePermission(ContentResolver resolver, Uri uri) {
        resolver.delete(uri, null, null);
    }
}
