// Library copy moved verbatim out of ActivityUiKt.kt: Simple-Commons' dialog setup helper
// (setupDialogStuff: theme colors, AlertController fields, button tints), a library no registry
// serves. No code calls showStyledDialog; this file stays out of the build.
package app.ui.helpers

import android.app.Activity
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.c_2
import app.dispatch.CallbackDispatcher
import app.dialog2.RoundedAlertDialogBuilder
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.internal.measurement.V1_2
import com.simplemobiletools.commons.views.MyTextView

/**
 * Themes content, creates the dialog from builder, shows it, tints its three buttons and passes it
 * to onResult. A RoundedAlertDialogBuilder takes a shorter path that returns early; every other
 * builder gets a custom title view and a themed window background.
 */
fun Activity.showStyledDialog(
    content: View,
    builder: c_2,
    title: String = "",
    isCancelable: Boolean = true,
    onResult: CallbackDispatcher? = null
) {
    // A dialog cannot be shown for an activity that is finishing or destroyed, so the whole method
    // does nothing then.
    if (!this.isDestroyed && !this.isFinishing) {
        // managedColor colors a plain text view and is the fallback button color below;
        // dialogTextColor colors links and buttons.
        val managedColor = V1_2.r(this)
        V1_2.p(this)
        var dialogTextColor = V1_2.q(this)

        // A ViewGroup is handed whole to V1_2.D, a MyTextView is colored directly, and any other
        // view is left as it is.
        if (content is ViewGroup) {
            V1_2.D(this, content)
        } else if (content is MyTextView) {
            content.setTextColor(managedColor)
            content.setLinkTextColor(dialogTextColor)
        }

        // Path for RoundedAlertDialogBuilder
        if (builder is RoundedAlertDialogBuilder) {
            val dialog = builder.create()

            // An empty title leaves this dialog without one.
            if (title.length > 0) {
                dialog.setTitle(title)
            }

            dialog.controller.g = content
            dialog.controller.h = false
            dialog.setCancelable(isCancelable)

            // Finishing is checked again right before show(). The button tinting and onResult
            // below still run when show() is skipped.
            if (!this.isFinishing) {
                dialog.show()
            }

            // -1, -2 and -3 are the positive, negative and neutral button ids. They are colored
            // after show(), and a missing button is skipped here.
            dialog.findButton(-1)?.setTextColor(dialogTextColor)
            dialog.findButton(-2)?.setTextColor(dialogTextColor)
            dialog.findButton(-3)?.setTextColor(dialogTextColor)
            // onResult gets the dialog only after it has been shown and tinted.
            onResult?.invoke(dialog)
            return
        }

        var customTitle: TextView? = null

        // customTitle stays null for an empty title.
        if (title.length > 0) {
            customTitle = layoutInflater.inflate(R.layout.dialog_title, null) as TextView
        }

        val currentTextColor = ToastUtils.getConfig(this)
        // If the dialog text color equals the theme background, managedColor is used so the
        // buttons do not blend into the background.
        if (dialogTextColor != currentTextColor.getBackgroundColor()) {
            dialogTextColor = dialogTextColor
        } else {
            dialogTextColor = managedColor
        }

        // Unlike the rounded path, no setTitle call is made here; the title comes only from
        // customTitle.
        val dialog = builder.create()
        dialog.controller.g = content
        dialog.controller.h = false
        // 1 is Window.FEATURE_NO_TITLE. The title comes from customTitle instead, and it is null
        // when title is empty.
        dialog.requestWindowFeature(1)
        dialog.controller.w = customTitle
        // Here isCancelable governs only touches outside the dialog, while the rounded path passes
        // it to setCancelable.
        dialog.setCanceledOnTouchOutside(isCancelable)

        if (!this.isFinishing) {
            dialog.show()
        }

        dialog.findButton(-1).setTextColor(dialogTextColor)
        dialog.findButton(-2).setTextColor(dialogTextColor)
        dialog.findButton(-3).setTextColor(dialogTextColor)

        // The window background is picked in order: the V1_2.s case first, then the dark theme,
        // then a gray shape tinted with the configured background color.
        val fontFace = if (V1_2.s(this)) {
            this.getResources().getDrawable(R.drawable.font_b612, getTheme()) as Drawable?
        } else if (ToastUtils.getConfig(this).isDarkTheme()) {
            this.getResources().getDrawable(R.drawable.top_rounded_rectangle_dark_gray, getTheme()) as Drawable?
        } else {
            val colorTint = ToastUtils.getConfig(this).getBackgroundColor()
            val targetDrawable = this.getResources()
                .getDrawable(R.drawable.top_rounded_rectangle_gray)

            // mutate() keeps the tint and alpha off other users of the same drawable resource.
            DrawableCompat.setTint(targetDrawable.mutate(), colorTint)
            // Alpha 255 makes the tinted shape fully opaque.
            targetDrawable.mutate().setAlpha(255)

            targetDrawable
        }

        val window = dialog.getWindow()
        // Without a window no background is set, but onResult still runs.
        if (window != null) {
            window.setBackgroundDrawable(fontFace)
        }

        onResult?.invoke(dialog)
    }
}
