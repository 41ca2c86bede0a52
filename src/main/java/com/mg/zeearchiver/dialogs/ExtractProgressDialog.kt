/*
 * Shows extraction progress in a modal AlertDialog holding an inflated progress layout with a
 * current-file line, a percentage line and a cancel button. The constructor wires the views and
 * the cancel listener, and showDialog creates and shows the dialog. Calls to dismiss or
 * setDialogTitle before showDialog hit the uninitialized lateinit field and throw. The text
 * setters only touch the views, so they can be used before or after the dialog is shown.
 */
package com.mg.zeearchiver.dialogs

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mg.zeearchiver.R
import java.util.concurrent.Callable

class ExtractProgressDialog(private val con: Context, cancelAction: Callable<*>) {
    val root: View = LayoutInflater.from(con).inflate(R.layout.progress_dialog, null)

    /**
     * Set only by showDialog; each call replaces it with a newly built dialog.
     */
    private lateinit var pd: AlertDialog
    private val currItem: TextView = root.findViewById(R.id.current_file)
    private val percentage: TextView = root.findViewById(R.id.comp_ratio)
    private val cancelBtn: Button = root.findViewById(R.id.cancel_extraction_btn)

    init {
        currItem.ellipsize = TextUtils.TruncateAt.MARQUEE;
        // Selection is required for the marquee to scroll.
        currItem.isSelected = true

        cancelBtn.visibility = View.VISIBLE
        cancelBtn.setOnClickListener {
            // Disable the button so the cancel action is triggered only once
            it.isEnabled = false
            try {
                cancelAction.call()
            } catch (e: Exception) {
                // Failures from the cancel action are only logged, and the dialog stays open.
                e.printStackTrace()
            }
        }
    }

    fun showDialog(title: String?) {
        val builder = AlertDialog.Builder(con)
        // setCancelable(false) blocks back-press and outside-touch dismissal.
        pd = builder.setView(root).setTitle(title).setCancelable(false).create()
        pd.window?.setWindowAnimations(R.style.moving_dialog)
        pd.show()
    }

    fun dismiss() {
        if (pd.isShowing) {
            pd.dismiss()
        }
    }

    fun setDialogTitle(title: String?) {
        pd.setTitle(title)
    }

    fun setDialogTitle(title: Int) {
        pd.setTitle(title)
    }

    fun setCurrentItemText(item: String?) {
        currItem.text = item
    }

    fun setPercentage(item: String?) {
        percentage.text = item;
    }

    fun setPercentage(item: Long) {
        // The label comes from the compression_ratio string even here; for 75 the text reads
        // "<label>: 75 %".
        percentage.text = "${con.getString(R.string.compression_ratio)}: $item %";
    }
}
