/*
 * Builds the exit dialog from DialogExitBinding and decides, from the companion's values, whether
 * the rating block and the native ad appear. Button taps go through ExitDialogClickAction and
 * rating changes through CallbackDispatcher, and both are given this fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogExitBinding
import app.dialog.actions.ExitDialogClickAction
import app.support.CallbackDispatcher
import app.util.DialogActions
import com.bumptech.glide.d_2
import com.google.android.gms.ads.nativead.NativeAd
import dialogs.createDialogBuilder

/**
 * Exit dialog of the home screen, shown by HomeDialogActions: in RATING mode it asks for a
 * rating before leaving, in EXIT mode it only asks to confirm. The settings are the companion's
 * fields, written by the caller just before the dialog is shown.
 */
class ExitDialog : DialogFragment() {

    enum class DialogType { RATING, EXIT }

    /**
     * Shared by every instance: values stay after the dialog closes, so a caller that sets only
     * some of them gets the rest from the last caller; the defaults are EXIT, no ad and callbacks
     * that do nothing.
     */
    companion object {
        var nativeAd: NativeAd? = null
        var dialogType: DialogType = DialogType.EXIT
        var ratingCallback: (Float) -> Any? = {}
        var exitCallback: () -> Any? = {}
        var cancelCallback: () -> Any? = {}

        /** Runs when the user confirms leaving the app. */
        val onConfirm: () -> Any?
            get() = exitCallback

        /** Runs when the user stays in the app. */
        val onDismiss: () -> Any?
            get() = cancelCallback

        /** Runs with the stars the user gave. */
        val onRated: (Float) -> Any?
            get() = ratingCallback
    }

    /**
     * dialogType and nativeAd are read once, while the dialog is built; changing them while it
     * shows has no effect on it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogExitBinding.inflate(layoutInflater, null, false).apply {
            if (dialogType == DialogType.RATING) {
                d_2.e(layoutRating)
                // Rating changes go through CallbackDispatcher kind 15, which opens the store
                // page for 4 stars and more and the feedback mail below that.
                ratingBar.setOnRatingBarChangeListener(CallbackDispatcher(15, this@ExitDialog))
            } else {
                d_2.d(layoutRating)
            }
            // ExitDialogClickAction kind 0 is the exit button and kind 1 the cancel button;
            // swapping the numbers swaps what the buttons do.
            btnExit.setOnClickListener { DialogActions.launch(this@ExitDialog, ExitDialogClickAction(this@ExitDialog, 0)) }
            btnCancel.setOnClickListener { DialogActions.launch(this@ExitDialog, ExitDialogClickAction(this@ExitDialog, 1)) }
            // A local copy lets the smart cast hold, since the companion field is mutable.
            val ad = nativeAd
            if (ad != null) {
                d_2.e(nativeAdLayout.root)
                // The ad view learns which views hold its assets before setNativeAd binds the ad
                // to them.
                nativeAdLayout.adView.headlineView = nativeAdLayout.headlineView
                nativeAdLayout.adView.bodyView = nativeAdLayout.bodyView
                nativeAdLayout.adView.callToActionView = nativeAdLayout.button
                nativeAdLayout.headlineView.text = ad.headline
                nativeAdLayout.bodyView.text = ad.body
                nativeAdLayout.button.text = ad.callToAction
                nativeAdLayout.adView.setNativeAd(ad)
            } else {
                d_2.d(nativeAdLayout.root)
            }
        }
        return createDialogBuilder()
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }
}
