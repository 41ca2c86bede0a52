package app.dialog;

import android.content.DialogInterface;


/**
 * Modes 0, 1 and any unknown mode only dismiss the dialog (modes 2 to 4, zeearchiver's own
 * handlers, are in DialogClickHandlerLibraryCopies.java).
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
         default:
            dialog.dismiss();
      }
   }
}
