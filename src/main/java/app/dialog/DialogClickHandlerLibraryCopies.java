// Library copies moved out of DialogClickHandler (modes 2, 3 and 4): zeearchiver's own archive UI
// (its ExtractionActivity and FileBrowserFragment dialog handlers), which no library here serves. No
// code constructs DialogClickHandler with these modes. This file stays out of the build.
package app.dialog;

import android.content.DialogInterface;

import com.mg.zeearchiver.ExtractionActivity;
import com.mg.zeearchiver.FileBrowserFragment;

/**
 * The class holds no state; its one static method passes a dialog click on to a static handler
 * chosen by kind.
 */
final class DialogClickHandlerLibraryCopies {
   private static void libraryCopies(int kind, DialogInterface dialog, int which) {
      // Kinds other than 2, 3 and 4 match no case, so the click is dropped without error.
      switch (kind) {
         case 2:
            ExtractionActivity.A(dialog, which);
            break;
         case 3:
            ExtractionActivity.y(dialog, which);
            break;
         case 4:
            FileBrowserFragment.u(dialog, which);
            break;
      }
   }
}
