/*
 * Shows a downloading dialog that back press and outside touches cannot close, because
 * isCancelable is false. Its button is the only way out: it runs the companion callback and then
 * dismisses the dialog. Every instance shares that callback, so set it before showing the dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogDownloadingFileBinding as AnimationBinding
import dialogs.createDialogBuilder

class DownloadingFileDialog : DialogFragment() {

    companion object {
        var callback: () -> Unit = {}
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val animationBinding = AnimationBinding.inflate(layoutInflater).apply {
            button.setOnClickListener {
                callback()
                dismiss()
            }
        }
        return createDialogBuilder()
            .setView(animationBinding.root)
            .create()
    }
}
