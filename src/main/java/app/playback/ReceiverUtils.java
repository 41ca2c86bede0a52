/*
 * Registers a broadcast receiver for the given filter, passing the same fixed flags value to
 * Context.registerReceiver on every call.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverUtils {
    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
