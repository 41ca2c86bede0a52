package app.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Receiver registration with the export flag that Android 13 and later ask for. */
object AppOpenAdHolder {

    /** Registers [receiver] as exported; returns the sticky intent that matches, if any. */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
}
