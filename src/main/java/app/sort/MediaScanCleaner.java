/*
 * When the media scanner reports a content URI for a scanned path, deletes the row at that URI
 * through the context's content resolver.
 */
package app.sort;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCleaner implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public MediaScanCleaner(Context context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // The scanner passes a null URI when the scan fails; then nothing is deleted.
        if (uri != null) {
            ContentResolver contentResolver = this.context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.delete(uri, null, null);
            }
        }
    }
}
