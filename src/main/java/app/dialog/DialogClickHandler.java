package app.dialog;

import android.content.DialogInterface;

import com.mg.zeearchiver.ExtractionActivity;
import com.mg.zeearchiver.FileBrowserFragment;

/**
 * Modes 0, 1 and any unknown mode only dismiss the dialog; modes 2 to 4 pass the dialog and the
 * clicked button index to static handlers.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
   public final int mode;

   public DialogClickHandler(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
         case 0:
            dialog.dismiss();
            break;
         case 1:
            dialog.dismiss();
            break;
         case 2:
            ExtractionActivity.A(dialog, which);
            break;
         case 3:
            ExtractionActivity.y(dialog, which);
            break;
         case 4:
            FileBrowserFragment.u(dialog, which);
            break;
         default:
            dialog.dismiss();
      }
   }
}
