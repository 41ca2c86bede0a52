package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import content.ContentModel
import dialogs.createDialogBuilder

class TrashDialog : DialogFragment() {

    private var binding: ContentModel? = null

    companion object {
        var callback: () -> Unit = {}
        var isPermanent = false
        /**
         * Writes shared companion state, so the last call wins for every instance; onCreateDialog
         * reads isPermanent when building.
         */
        fun newInstance(permanently: Boolean, callback: () -> Unit): TrashDialog {
            this.isPermanent = permanently
            this.callback = callback
            return TrashDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ContentModel.inflate(layoutInflater)
        binding!!.message.apply {
            text = if (isPermanent) getString(R.string.moving_items) else {
                getString(R.string.deleting_items)
            }
        }
        binding?.positiveButton?.setOnClickListener {
            callback()
            dismiss()
        }
        return createDialogBuilder()
            .setView(binding?.root)
            .create()
    }

    /**
     * Posts to the UI thread so worker threads can call it; binding must already be set by
     * onCreateDialog. Reveals the positive button once a detail arrives.
     */
    fun showDetail(detail: Pair<String, String>) {
        activity?.runOnUiThread {
            binding!!.message.text = detail.second
            binding!!.title.text = getString(R.string.please_wait).plus(" (${detail.first}" + getString(R.string.items_bracket))
            binding!!.positiveButton.visibility = View.VISIBLE

        }
    }
}
