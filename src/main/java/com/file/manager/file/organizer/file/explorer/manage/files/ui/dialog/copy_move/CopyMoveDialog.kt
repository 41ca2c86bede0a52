/*
 * Shows the progress of a copy or move in a dialog whose message is copying_items or moving_items,
 * depending on the companion flag isCopy as it stands when onCreateDialog runs. The callback and
 * isCopy live on the companion, so every instance shares them, and callers set both before showing
 * the dialog. Once onCreateDialog has filled binding, showDetail and showProgress can be called
 * from any thread, because each posts its view work to the UI thread. The positive button runs
 * callback and then dismisses the dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.copy_move

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.evtavo.office.ss.control.TaskRunnable
import content.ContentModel
import dialogs.createDialogBuilder

class CopyMoveDialog : DialogFragment() {

    /**
     * Set only in onCreateDialog, and showDetail uses it with !!, so call showDetail only after
     * the dialog has been created.
     */
    var binding: ContentModel? = null

    companion object {
        var callback: () -> Unit = {}
        var isCopy = false
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ContentModel.inflate(layoutInflater)
        binding!!.message.apply {
            text = if (isCopy) getString(R.string.copying_items) else {
                getString(R.string.moving_items)
            }
        }
        binding!!.positiveButton.setOnClickListener {
            callback()
            dismiss()
        }
        return createDialogBuilder()
            .setView(binding?.root)
            .create()
    }

    fun showDetail(detail: Pair<Int, Int>) {
        activity?.runOnUiThread {
            // For example, detail (3, 7) puts "7" in the message and builds the title from
            // please_wait, then " (3", then items_bracket.
            binding!!.message.text = detail.second.toString()
            binding!!.title.text = getString(R.string.please_wait).plus(" (${detail.first}" + getString(R.string.items_bracket))
            binding!!.positiveButton.visibility = View.VISIBLE
        }
    }

    /**
     * Shows done of total items on the progress bar and its labels; TaskRunnable case 19 makes the
     * update on the UI thread, and drops it once the view is gone.
     */
    fun showProgress(progress: Pair<Int, Int>) {
        activity?.runOnUiThread(TaskRunnable(19, this, progress))
    }
}
