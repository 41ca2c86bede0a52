package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.c_2
import androidx.fragment.app.FragmentActivity as C_2
import app.core.AppConstants
import app.category.DeferredTask
import app.dispatch.ActionListener
import app.dispatch.CallbackDispatcher
import app.dialog2.RoundedAlertDialogBuilder
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.internal.measurement.V1_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.simplemobiletools.commons.views.MyTextView

/**
 * Shows an error toast and returns null when building fails or yields no URI, so callers only need
 * a null check.
 */
fun Activity.getShareUri(path: String, applicationId: String): Uri? {
    val shareUri = try {
        ToastUtils.buildShareUri(this, path, applicationId)
    } catch (e: Exception) {
        ToastUtils.showError(this, e)
        return null
    }
    if (shareUri == null) {
        ToastUtils.showToast(this, R.string.unknown_error_occurred, 0)
        return null
    }
    return shareUri
}

fun Activity.hideKeyboardOnUiThread() {
    val c = AppConstants
    // Off the main thread, hideKeyboard is posted to the main looper instead of being called
    // directly.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        hideKeyboard()
    } else {
        Handler(Looper.getMainLooper()).post(ApiResult(this, 0))
    }
}

fun hideKeyboardOnUiThread(activity: Activity) = activity.hideKeyboardOnUiThread()

fun C_2.hideKeyboard(focusedView: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager)
        .hideSoftInputFromWindow(focusedView.windowToken, 0)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager
    // Without a focused view, a new unattached View supplies the token.
    imm.hideSoftInputFromWindow(
        (if (currentFocus is View) currentFocus else View(this)).windowToken, 0
    )
    // Also keeps the keyboard hidden when the window regains focus.
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
    )
    currentFocus?.clearFocus()
}

fun sendPathOnBackground(path: String, activity: Activity) {
    val data = hashMapOf<String, Any>()
    AppConstants.runOffMainThread(DeferredTask(activity, path, data, 5))
}

fun Activity.sendPath(path: String, onComplete: () -> Unit) {
    DownloadStream.downloadPaths(
        applicationContext,
        arrayListOf(path),
        onComplete
    )
}

fun Activity.sendPaths(
    paths: List<String>,
    onComplete: () -> Unit
) {
    DownloadStream.downloadPaths(applicationContext, paths, onComplete)
}

fun Activity.sendPathWithCallback(
    path: String,
    onComplete: ActionListener
) {
    DownloadStream.downloadPathsWithListener(applicationContext, arrayListOf
        (path),
            onComplete
    )
}

fun Activity.sendPathsWithCallback(paths: ArrayList<String>, onComplete: () -> Unit) {
    DownloadStream.downloadPathsWithListener(applicationContext, paths, onComplete)
}

fun sendPathsOnBackground(path: String, activity: Activity) {
    AppConstants.runOffMainThread(ActionTask(activity, path, 2))
}

fun C_2.sendPaths(paths: List<String>) {
    AppConstants.runOffMainThread(ActionListener(10, paths, this))
}

fun C_2.showKeyboard(et: EditText) {
    // showSoftInput acts on the focused view, so focus is requested first.
    et.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager
    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
}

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
        val managedColor = V1_2.r(this)
        V1_2.p(this)
        var dialogTextColor = V1_2.q(this)

        if (content is ViewGroup) {
            V1_2.D(this, content)
        } else if (content is MyTextView) {
            content.setTextColor(managedColor)
            content.setLinkTextColor(dialogTextColor)
        }

        // Path for RoundedAlertDialogBuilder
        if (builder is RoundedAlertDialogBuilder) {
            val dialog = builder.create()

            if (title.length > 0) {
                dialog.setTitle(title)
            }

            dialog.controller.g = content
            dialog.controller.h = false
            dialog.setCancelable(isCancelable)

            if (!this.isFinishing) {
                dialog.show()
            }

            // -1, -2 and -3 are the positive, negative and neutral button ids. They are colored
            // after show(), and a missing button is skipped here.
            dialog.findButton(-1)?.setTextColor(dialogTextColor)
            dialog.findButton(-2)?.setTextColor(dialogTextColor)
            dialog.findButton(-3)?.setTextColor(dialogTextColor)
            onResult?.invoke(dialog)
            return
        }

        var customTitle: TextView? = null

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

        val dialog = builder.create()
        dialog.controller.g = content
        dialog.controller.h = false
        // 1 is Window.FEATURE_NO_TITLE. The title comes from customTitle instead, and it is null
        // when title is empty.
        dialog.requestWindowFeature(1)
        dialog.controller.w = customTitle
        dialog.setCanceledOnTouchOutside(isCancelable)

        if (!this.isFinishing) {
            dialog.show()
        }

        dialog.findButton(-1).setTextColor(dialogTextColor)
        dialog.findButton(-2).setTextColor(dialogTextColor)
        dialog.findButton(-3).setTextColor(dialogTextColor)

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
            targetDrawable.mutate().setAlpha(255)

            targetDrawable
        }

        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(fontFace)
        }

        onResult?.invoke(dialog)
    }
}

/**
 * Has the media scanner read each path again, so galleries and lists see the change; [callback]
 * runs once every path has been scanned.
 */
fun Context.processPaths(paths: ArrayList<String>, callback: (() -> Any?)?) {
    var remaining = paths.size
    if (remaining == 0) {
        callback?.invoke()
        return
    }
    android.media.MediaScannerConnection.scanFile(applicationContext, paths.toTypedArray(), null) { _, _ ->
        if (--remaining == 0) callback?.invoke()
    }
}
