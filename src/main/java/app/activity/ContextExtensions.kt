/*
 * Builds and launches intents from a Context and answers small device questions: connectivity,
 * screen density, and whether an SD card path is known. The three createIntentWithExtras forms all
 * end in the vararg one, which packs every pair into one Bundle with bundleOf, so a value type
 * that bundleOf can't store fails there for all three. shareText and sendEmail start their
 * activities straight from the given context.
 */
package app.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.core.os.bundleOf

/**
 * An explicit intent for [cls] carrying each pair as an extra.
 */
fun Context.createIntentWithExtras(cls: Class<*>, vararg params: Pair<String, Any?>): Intent =
    Intent(this, cls).apply { putExtras(bundleOf(*params)) }

/**
 * The same intent, with the extras given as one array.
 */
@JvmName("createIntentWithExtraArray")
fun Context.createIntentWithExtras(cls: Class<*>, params: Array<Pair<String, Any?>>): Intent =
    createIntentWithExtras(cls, *params)

/**
 * The same intent, for the activity class named as the type argument.
 */
inline fun <reified T : android.app.Activity> createIntentWithExtras(context: Context, vararg params: Pair<String, Any?>): Intent =
    context.createIntentWithExtras(T::class.java, *params)

/**
 * True when the active network has internet capability.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null capabilities object, as when no network is active, ends the check with false instead
    // of a null dereference.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * A short toast.
 */
fun Context.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Density-independent pixels to pixels for this context's display.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * True when a removable SD card is known for this device.
 */
fun hasRemovableStorage(context: Context): Boolean =
    app.ui.helpers.PermissionUtils.getSdCardPath(context).isNotEmpty()

/**
 * The system share sheet for [sText] as plain text.
 */
fun Context.shareText(sText: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, sText)
    }
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
    // chooser; the null title leaves the chooser's default heading.
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * A mail app's compose screen addressed to [address] with [subject].
 */
fun Context.sendEmail(address: String, subject: String) {
    // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps, and EXTRA_EMAIL
    // takes the address as a one-element array because that extra is read as a String array.
    val intent = Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
