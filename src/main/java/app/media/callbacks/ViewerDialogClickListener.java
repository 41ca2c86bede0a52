/*
 * Dialog click listener that closes the viewer's current dialog and then runs a follow-up action.
 * The kind picks which viewer and action types the stored target and payload are cast to. The
 * clicked button index is never read, so every button takes the same path.
 */
package app.media.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.syvotia.DeleteApiResult;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity;
import androidx.appcompat.app.AlertDialog;
import app.pdfviewer.PdfViewerCallback;

public final class ViewerDialogClickListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int kind;
    public final KeyEvent.Callback target;
    /**
     * The types of target and payload must match kind: 0 needs VideoPlayerActivity and
     * VideoPlayerSupplier, 2 DocumentViewerActivity and DeleteApiResult, anything else (1 too)
     * PDFViewerActivity and PdfViewerCallback. The archive browser's kind 1 is not here, as its
     * FileBrowserFragment is not. A mismatch throws ClassCastException on click.
     */
    public ViewerDialogClickListener(KeyEvent.Callback target, Object payload, int i) {
        this.kind = i;
        this.target = target;
        this.payload = payload;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Dismissal comes before invoke, so the follow-up runs after the dialog has
                // started closing; a null alertDialog is skipped rather than treated as an error.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                VideoPlayerSupplier videoPlayerSupplier =(VideoPlayerSupplier) this.payload;
                AlertDialog dialog = videoPlayerActivity.alertDialog;
                if (dialog != null) dialog.dismiss();
                // The dismissed dialog stays referenced by the activity's field; only its window
                // is closed.
                videoPlayerSupplier.invoke();
                return;

            case  2:
                // Same dismiss-then-invoke order, using the document viewer's alertDialog.
                DocumentViewerActivity documentViewerActivity = (DocumentViewerActivity) this.target;
                DeleteApiResult deleteApiResult = (DeleteApiResult) this.payload;
                AlertDialog dialog1 = documentViewerActivity.alertDialog;
                if (dialog1 != null) dialog1.dismiss();
                deleteApiResult.invoke();
                return;

            default:
                // This branch dismisses permissionDialog, not alertDialog, before invoking the
                // callback.
                PDFViewerActivity pdfViewerActivity = (PDFViewerActivity) this.target;
                PdfViewerCallback pdfViewerCallback = (PdfViewerCallback) this.payload;
                AlertDialog dialog2 = pdfViewerActivity.permissionDialog;
                if (dialog2 != null) dialog2.dismiss();
                pdfViewerCallback.invoke();
        }

    }
}
