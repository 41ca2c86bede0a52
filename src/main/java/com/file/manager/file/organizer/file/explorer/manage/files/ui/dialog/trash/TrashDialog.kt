package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import content.ContentModel
import dialogs.createDialogBuilder

class TrashDialog : DialogFragment() {

    var binding: ContentModel? = null

    companion object {
        var callback: () -> Any? = {}
        var isPermanent = false
        /**
         * Writes shared companion state, so the last call wins for every instance; onCreateDialog
         * reads isPermanent when building.
         */
        fun newInstance(permanently: Boolean, callback: () -> Any?): TrashDialog {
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
    fun showDetail(detail: Pair<Int, Int>) {
        activity?.runOnUiThread {
            binding!!.message.text = detail.second.toString()
            binding!!.title.text = getString(R.string.please_wait).plus(" (${detail.first}" + getString(R.string.items_bracket))
            binding!!.positiveButton.visibility = View.VISIBLE

        }
    }

    /**
     * Shows the name of the item being worked on in the message line; posted to the UI thread
     * like showDetail, and skipped before onCreateDialog has set binding.
     */
    fun setFileName(name: String) {
        activity?.runOnUiThread {
            binding?.message?.text = name
        }
    }

    /** Shows the dialog on the activity unless it is already added or the activity is finishing. */
    fun showSafely(activity: FragmentActivity) {
        if (!isAdded && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
            show(activity.supportFragmentManager, "")
        }
    }

    /** Dismisses the dialog if it is showing, also after the activity saved its state. */
    fun dismissSafely(activity: FragmentActivity) {
        if (isAdded && !activity.isFinishing) {
            dismissAllowingStateLoss()
        }
    }
}
