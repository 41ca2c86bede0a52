/*
 * Shows an extraction dialog whose title is extraction_complete when the companion flag isDone is
 * true and extract_anyway otherwise. The title is chosen once, in onCreateDialog, and every
 * instance shares both companion values.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import content.ContentModel
import dialogs.createDialogBuilder

class ExtractDialog : DialogFragment() {

    var binding: ContentModel? = null

    companion object {
        var callback: () -> Any? = {}
        var isDone = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ContentModel.inflate(layoutInflater)
        // The button only runs callback and does not dismiss, so the dialog stays open unless
        // callback closes it.
        binding!!.positiveButton.setOnClickListener { callback() }
        binding?.title?.text = if (isDone) getString(R.string.extraction_complete) else {
            getString(R.string.extract_anyway)
        }
        return createDialogBuilder()
            .setView(binding?.root)
            .create()
    }
}
