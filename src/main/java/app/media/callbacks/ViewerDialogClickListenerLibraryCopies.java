// Library copy moved out of ViewerDialogClickListener (kind 1): zeearchiver's own archive UI (its
// FileBrowserFragment input-dialog handler), which no library here serves. No code constructs
// ViewerDialogClickListener with this kind. This file stays out of the build.
package app.media.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import com.mg.zeearchiver.FileBrowserFragment;

/**
 * Holds the two values captured for a dialog click and forwards a click of kind 1 to the
 * fragment's handler.
 */
final class ViewerDialogClickListenerLibraryCopies {
    /**
     * Must hold the FileBrowserFragment, while target holds the EditText, matching the casts
     * below.
     */
    private Object payload;
    private Object target;

    /**
     * Any kind other than 1 returns without a call.
     */
    private void libraryCopies(int kind, DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 1:
                // The dialog and the clicked button index are passed through unchanged.
                FileBrowserFragment.onInputDialogClick((EditText) this.target,(FileBrowserFragment) this.payload, dialogInterface, i);
                return;
        }
    }
}
