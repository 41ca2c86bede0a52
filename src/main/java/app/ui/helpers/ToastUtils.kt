/*
 * Shows toasts from any thread and gathers shared look-ups for preferences, storage paths, the
 * notification manager, share URIs and MIME types. Every toast overload, whatever its name, ends
 * in the three-argument show. That method toasts at once on the main thread and otherwise posts
 * the toast to a main-looper Handler. Resource overloads resolve their text with getString first.
 * Error overloads use Toast.LENGTH_LONG, and message-only overloads use Toast.LENGTH_SHORT.
 * Storage paths come from a new AppPreferences built on each call.
 */
package app.ui.helpers

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import app.core.AppPreferences
import java.io.File

/**
 * Toasts and the small context look-ups the screens share. Toasts may be asked for from any
 * thread; they are shown on the main thread.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, duration: Int, message: String) {
        // Looper.myLooper() is null on a thread without a looper, which never equals the main
        // looper, so such threads also take the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context is used so that a toast, even one posted from a background
            // thread, does not keep the caller's activity context.
            Toast.makeText(context.applicationContext, message, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context.applicationContext, message, duration).show()
            }
        }
    }

    /**
     * Here duration comes after resId, the reverse of the string overload's order; both are Int,
     * so swapping them still compiles.
     */
    @JvmStatic
    fun show(context: Context, resId: Int, duration: Int) = show(context, duration, context.getString(resId))

    @JvmStatic
    fun showToast(context: Context, duration: Int, message: String) = show(context, duration, message)

    @JvmStatic
    fun showToast(context: Context, resId: Int, duration: Int) = show(context, resId, duration)

    @JvmStatic
    fun showToast(context: Context, message: String) = show(context, Toast.LENGTH_SHORT, message)

    @JvmStatic
    fun showToastRes(context: Context, resId: Int, duration: Int) = show(context, resId, duration)

    @JvmStatic
    fun showResource(context: Context, resId: Int, duration: Int) = show(context, resId, duration)

    @JvmStatic
    fun toast(context: Context, resId: Int, duration: Int) = show(context, resId, duration)

    @JvmStatic
    fun showTextToast(context: Context, duration: Int, message: String) = show(context, duration, message)

    @JvmStatic
    fun toastText(context: Context, duration: Int, message: String) = show(context, duration, message)

    @JvmStatic
    fun showMessage(context: Context, duration: Int, message: String) = show(context, duration, message)

    @JvmStatic
    fun showMessage(context: Context, message: String) = show(context, Toast.LENGTH_SHORT, message)

    @JvmStatic
    fun showError(context: Context, message: String) = show(context, Toast.LENGTH_LONG, message)

    /**
     * A message-less exception falls back to toString(), so the toast still shows the exception's
     * class name.
     */
    @JvmStatic
    fun showError(context: Context, error: Exception) = showError(context, error.message ?: error.toString())

    @JvmStatic
    fun showErrorToast(context: Context, error: Exception) = showError(context, error)

    /**
     * Builds a new AppPreferences on every call; nothing is cached here.
     */
    @JvmStatic
    fun getConfig(context: Context): AppPreferences = AppPreferences(context)

    @JvmStatic
    fun getInternalStoragePath(context: Context): String = getConfig(context).getInternalStoragePath()

    /** The SD card's root, as stored or detected. */
    @JvmStatic
    fun getExternalStorage(context: Context): File = File(getConfig(context).getSdCardPath())

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** A content URI through the app's FileProvider ("<applicationId>.provider"). */
    @JvmStatic
    fun buildShareUri(context: Context, path: String, applicationId: String): Uri =
        FileProvider.getUriForFile(context, "$applicationId.provider", File(path))

    /** The resolver's type for the URI, else the one the path's extension names. */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri, path: String): String =
        context.contentResolver.getType(uri) ?: mimeTypeOf(path)

    /**
     * The extension comes from the URI's own path; a URI without a path is looked up as an empty
     * string.
     */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri) ?: mimeTypeOf(uri.path ?: "")

    private fun mimeTypeOf(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase())
            ?: "*/*"
}
