/*
 * Shows compression progress in a non-cancelable AlertDialog built around an inflated progress
 * layout, with a current-item line, a ratio line and a cancel button that runs the caller's
 * action. The layout and its widgets are set up in the constructor, but the AlertDialog itself is
 * only created in showDialog. So dismiss, both setDialogTitle overloads and isShowing must run
 * after showDialog, while the text setters work at any time.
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

class CompressionProgressDialog(private val con: Context, cancelAction: Callable<*>) {
    val root: View = LayoutInflater.from(con).inflate(R.layout.progress_dialog, null)

    /**
     * Assigned only in showDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pd: AlertDialog
    private val currItem: TextView = root.findViewById(R.id.current_file)
    private val percentage: TextView = root.findViewById(R.id.comp_ratio)
    private val cancelBtn: Button = root.findViewById(R.id.cancel_extraction_btn)

    init {
        currItem.ellipsize = TextUtils.TruncateAt.MARQUEE
        // Marquee scrolling only runs while the TextView is selected, so long item names would
        // otherwise stay truncated.
        currItem.isSelected = true
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.setOnClickListener {
            // Disable the button so the cancel action is triggered only once
            it.isEnabled = false
            // Any exception from the action is printed and swallowed, and the button stays
            // disabled afterwards.
            try {
                cancelAction.call()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showDialog(title: String?) {
        val builder = AlertDialog.Builder(con)
        pd = builder.setView(
            root
        ).setTitle(title).setCancelable(false).create()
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
        percentage.text = item
    }

    fun setPercentage(item: Long) {
        // For item 42 this shows the compression_ratio string followed by ": 42 %".
        percentage.text = "${con.getString(R.string.compression_ratio)}: $item %"
    }

    /**
     * Throws if showDialog has not run yet, because pd is still uninitialized.
     */
    val isShowing: Boolean
        get() = pd.isShowing
}
