/*
 * Shows a rating-bar dialog and reports to the companion callback when it ends. newInstance stores
 * that callback on the companion, so the most recent call sets it for every instance.
 * onRatingAction runs the callback when a rating is chosen and then dismisses. Since
 * setCancelable(true) lets back press and outside touches close the dialog, onCancel runs the
 * callback as well.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRatingBinding as RatingBarBinding
import app.support.CallbackDispatcher
import com.bumptech.glide.d_2
import dialogs.createDialogBuilder

class RatingDialog : DialogFragment() {

    companion object {
        var callback: () -> Unit = {}
        fun newInstance(ratingCallback : () -> Unit): RatingDialog {
            callback = ratingCallback
            return RatingDialog()
        }
    }

    /** A rating was chosen (RatingCallback): runs callback and closes the dialog, as a rating set here does. */
    fun onRatingAction() {
        callback.invoke()
        dismiss()
    }

    /**
     * Cancelling also runs callback, so the caller is told of both ways the dialog can end.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback()
    }
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reviewDialogBinding =
            RatingBarBinding.inflate(layoutInflater, null, false).apply {
                d_2.d(btnCancel)
                ratingBar.setOnRatingBarChangeListener(CallbackDispatcher(16, this@RatingDialog))
            }

        return createDialogBuilder()
            .setView(reviewDialogBinding.root)
            .setCancelable(true)
            .create()
    }
}
