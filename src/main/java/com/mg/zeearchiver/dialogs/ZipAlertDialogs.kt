/*
 * Keeps a single shared instance whose companion object stores the current Activity and the last
 * built Dialog. Callers use getInstance, then setContentView to build a borderless dialog sized to
 * a fraction of the screen width, then showDialog and later dismissDialog. Because this state is
 * static, every call works on the most recent activity and dialog, whichever caller set them.
 */
package com.mg.zeearchiver.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window

class ZipAlertDialogs private constructor() {

    companion object {
        private var dialogUtility: ZipAlertDialogs? = null
        private var context: Activity? = null
        var dialog: Dialog? = null
            private set
        /**
         * Overwrites the stored activity on every call, even with null; the instance is created
         * once and then reused.
         */
        fun getInstance(activity: Activity?): ZipAlertDialogs? {
            context = activity
            if (dialogUtility == null) {
                dialogUtility = ZipAlertDialogs()
            }
            return dialogUtility
        }
    }


    fun dismissDialog() {
        // Skips dismissal while the activity is finishing.
        if (dialog != null && context != null && !(context)!!.isFinishing)
            if (dialog!!.isShowing) dialog!!.dismiss()
    }

    fun setContentView(
        view: View?, iscanceable: Boolean, widthpercent: Float = 0.85f
    ): ZipAlertDialogs? {
        // Returns null when getInstance last received a null activity.
        if (context == null) return null
        // Builds a fresh Dialog on every call and replaces the previous reference.
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Throws NullPointerException if view is null.
        dialog?.setContentView(view!!)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(iscanceable)
        val displayMetrics = DisplayMetrics()
        // Width example: with 1080 px and the default 0.85, the window becomes 918 px wide; this
        // replaces the MATCH_PARENT width set above.
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        dialog?.window?.setLayout(
            (width * widthpercent).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Returns the singleton so calls can be chained, e.g. getInstance(a)?.setContentView(v,
        // true)?.showDialog().
        return dialogUtility
    }

    fun showDialog(): Dialog? {
        // Does nothing if no dialog has been built or it is already showing; returns the current
        // dialog, which may be null.
        if (dialog != null && !dialog!!.isShowing) dialog!!.show()
        return dialog
    }

}
