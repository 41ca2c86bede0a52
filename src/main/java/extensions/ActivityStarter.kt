package extensions

import android.app.Activity
import android.content.Context
import app.activity.createIntentWithExtras

/**
 * Starts the activity named as the type argument, with each pair as an extra.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntentWithExtras(T::class.java, *params))
