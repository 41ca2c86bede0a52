/*
 * Activity and Context helpers that build a share Uri while reporting failures as toasts, hide or
 * show the soft keyboard, pass file paths to DownloadStream or to tasks run off the main thread,
 * and ask the media scanner to rescan paths. The functions share no state and each stands alone.
 */
@file:JvmName("ActivityUiKt")

package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.core.AppConstants
import app.category.DeferredTask
import app.dispatch.ActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Returns null on either failure path: a thrown exception is reported through showError, and a
 * null Uri from buildShareUri shows the unknown-error toast.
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

@JvmName("hideKeyboardOnUiThreadFor")
fun Activity.hideKeyboardOnUiThread() {
    val c = AppConstants
    // Keyboard work is done on the main thread; callers on other threads get a runnable posted to
    // the main looper instead.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        hideKeyboard()
    } else {
        Handler(Looper.getMainLooper()).post(ApiResult(this, 0))
    }
}

fun hideKeyboardOnUiThread(activity: Activity) = activity.hideKeyboardOnUiThread()

fun FragmentActivity.hideKeyboard(focusedView: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager)
        .hideSoftInputFromWindow(focusedView.windowToken, 0)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager
    // When nothing has focus, a new View supplies the token, so the call is still made.
    imm.hideSoftInputFromWindow(
        (if (currentFocus is View) currentFocus else View(this)).windowToken, 0
    )
    // The soft input mode keeps the keyboard hidden when the window next gains focus.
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

fun FragmentActivity.sendPaths(paths: List<String>) {
    AppConstants.runOffMainThread(ActionListener(10, paths, this))
}

/**
 * The EditText takes focus first because the input method shows the keyboard for the focused view.
 */
fun FragmentActivity.showKeyboard(et: EditText) {
    et.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager
    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Has the media scanner read each path again, so galleries and lists see the change; [callback]
 * runs once every path has been scanned.
 */
fun Context.processPaths(paths: ArrayList<String>, callback: (() -> Any?)?) {
    // Countdown of outstanding scans: with three paths the listener fires three times, and the
    // callback runs only after the third decrement reaches zero.
    var remaining = paths.size
    // An empty list starts no scan, so no listener would ever fire; the callback runs at once
    // instead.
    if (remaining == 0) {
        callback?.invoke()
        return
    }
    android.media.MediaScannerConnection.scanFile(applicationContext, paths.toTypedArray(), null) { _, _ ->
        if (--remaining == 0) callback?.invoke()
    }
}

/** [processPaths] for one path. */
fun Context.processPath(path: String, callback: (() -> Any?)?) = processPaths(arrayListOf(path), callback)
