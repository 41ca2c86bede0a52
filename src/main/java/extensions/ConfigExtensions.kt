package extensions

import android.content.Context
import app.core.AppPreferences
import app.ui.helpers.ToastUtils

/** The app's settings for this context, as ToastUtils.getConfig gives them. */
fun Context.getConfig(): AppPreferences = ToastUtils.getConfig(this)
