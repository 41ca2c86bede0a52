// Library copies moved verbatim out of MultiBroadcastReceiver: decompiled receiver internals of
// Firebase (intent consumer, kind 0), Picasso (dispatcher network and airplane-mode receiver with its
// constructor, kind 1), media3 session (media button, kind 2), media3 common (network type
// observer, kind 3), the Google Mobile Ads SDK (kinds 4 to 7) and media3 exoplayer (audio
// capabilities receiver, kind 8).
// No code constructs MultiBroadcastReceiver with these kinds; this file stays out of the build.
package app.receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import com.google.android.gms.internal.ads.E8_2
import com.google.android.gms.internal.ads.H7_2
import com.google.android.gms.internal.ads.MZ
import com.google.android.gms.internal.ads.Vh0
import com.google.android.gms.internal.ads.Yh0
import app.network.NetworkEventHandler
import app.tasks.MediaSessionHolder
import app.util.AndroidCompat
import app.util.NetworkStateReporter
import app.util.TelephonyStateCallback
import app.share.ShareAction
import app.share.ShareIntentFactory

/**
 * A broadcast receiver whose behavior is chosen by kind. Each branch casts target to the type that
 * kind expects, so a mismatched target throws on the first broadcast that reaches it.
 */
private class MultiBroadcastReceiverLibraryCopies(val kind: Int, val target: Any) : android.content.BroadcastReceiver() {
    /**
     * Secondary constructor that always pairs a NetworkEventHandler with kind 1.
     */
    constructor(target: NetworkEventHandler) : this(1, target)

    /**
     * The dispatch covers kinds 0 to 8. Any other kind falls through the when, and the broadcast
     * is ignored.
     */
    private fun libraryCopies(context: Context, intent: Intent?) {
        when (kind) {
            // A null intent is dropped silently.
            0 -> if (intent != null) (target as IntentConsumer).consume(intent)

            1 -> {
                val handler = target as NetworkEventHandler
                // This check comes after the cast, so a wrong target still throws even when the
                // intent is null.
                if (intent == null) return

                // Only the connectivity and airplane-mode actions are handled. Any other action
                // sends nothing.
                when (intent.action) {
                    "android.net.conn.CONNECTIVITY_CHANGE" -> {
                        // The string is the value of Context.CONNECTIVITY_SERVICE. The cast is
                        // non-null, so a missing service throws here instead of reaching the
                        // handler.
                        val cm = context.getSystemService("connectivity") as ConnectivityManager
                        val currentNet = cm.activeNetworkInfo

                        // Messages come from the handler's own obtainMessage, so sendMessage
                        // queues them on that handler's thread and not on the receiver's.
                        val inner = handler.messageHandler
                        // Message 9 carries the active NetworkInfo as obj, which is null when no
                        // network is active.
                        inner.sendMessage(inner.obtainMessage(9, currentNet))
                    }

                    "android.intent.action.AIRPLANE_MODE" -> {
                        // Nothing is sent when the extra is absent, so a missing value is never
                        // taken as false.
                        if (intent.hasExtra("state")) {
                            val state = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val inner = handler.messageHandler
                            // Message args are ints, so the boolean goes in arg1 as 1 for on and 0
                            // for off.
                            inner.sendMessage(inner.obtainMessage(10, state, 0))
                        }
                    }
                }
            }

            2 -> {
                // The controller is reached through a chain of members on target, and no link in
                // that chain is null-checked.
                val m = target as MediaSessionHolder
                // The intent is assumed non-null here, and a null one throws.
                if (AndroidCompat.areEqual(intent!!.action, "android.intent.action.MEDIA_BUTTON")) {
                    val uri = intent.data
                    if (AndroidCompat.areEqual(uri, uri)) {
                        val keyEvent = intent.getParcelableExtra<KeyEvent?>("android.intent.extra.KEY_EVENT")
                        if (keyEvent != null) {
                            // Only the key event is forwarded. An intent without one is ignored.
                            m.legacyStub.sessionCompat.controllerImpl.mediaController.dispatchMediaButtonEvent(keyEvent)
                        }
                    }
                }
            }

            3 -> {
                // Maps the active network to a network-type code and reports it.
                val service = target as NetworkStateReporter
                // If the service is unavailable, result stays 0 and 0 is reported.
                val cm = context.getSystemService("connectivity") as ConnectivityManager?

                var result = 0

                if (cm != null) {
                    try {
                        val netInfo = cm.activeNetworkInfo
                        result = when {
                            // The disconnected test comes first, so a network that exists but is
                            // not connected reports 1 whatever its type or subtype.
                            netInfo == null || !netInfo.isConnected -> 1

                            else -> when (netInfo.type) {
                                ConnectivityManager.TYPE_WIFI -> 2

                                ConnectivityManager.TYPE_WIMAX -> 5

                                ConnectivityManager.TYPE_ETHERNET -> 7

                                ConnectivityManager.TYPE_MOBILE,
                                ConnectivityManager.TYPE_MOBILE_DUN,
                                ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                                    // Subtypes are matched by their raw values. For example,
                                    // subtype 1 gives 3, subtype 13 gives 5, and any unlisted
                                    // subtype, such as 16, gives 6.
                                    when (netInfo.subtype) {
                                        17 -> 4 // TD_SCDMA
                                        15 -> 4
                                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> 4
                                        1, 2 -> 3
                                        18 -> 2
                                        13 -> 5
                                        // Subtype 20 maps to 9 only from SDK 29. Below that it
                                        // reports 0.
                                        20 -> if (AndroidCompat.SDK_INT >= 29) 9 else 0
                                        14 -> 4
                                        else -> 6
                                    }
                                }

                                else -> 8
                            }
                        }
                    } catch (e: SecurityException) {
                        // Reading the active network can be denied without the network-state
                        // permission, and that case also reports 0.
                        result = 0
                    }
                }

                // For result 5 on SDK 31+, registering the callback hands it the current telephony
                // state and the callback does the reporting. It is unregistered at once, so only
                // that single delivery is wanted.
                if (AndroidCompat.SDK_INT >= 31 && result == 5) {
                    try {
                        // The cast is non-null, so a missing telephony service throws. Since that
                        // is a RuntimeException, it lands in the catch below and 5 is reported.
                        val manager = context.getSystemService("phone") as TelephonyManager
                        val cb = TelephonyStateCallback(service)
                        // context.mainExecutor runs the callback's delivery on the main thread.
                        manager.registerTelephonyCallback(context.mainExecutor, cb)
                        manager.unregisterTelephonyCallback(cb)
                    } catch (e: RuntimeException) {
                        // If registration throws, for example over a missing permission, 5 is
                        // reported directly so a report is never skipped.
                        NetworkStateReporter.report(service, 5)
                    }
                } else {
                    // Every path reports exactly one value. Results other than 5, and any result
                    // below SDK 31, go straight out here.
                    NetworkStateReporter.report(service, result)
                }
            }

            4 -> {
                val service = target as H7_2
                // Kind 4 reads neither the context nor the intent, so every broadcast it receives
                // makes the same call.
                service.c()
            }

            5 -> {
                val adController = target as E8_2
                // Like kind 4, kind 5 ignores the broadcast's content and always passes 3.
                adController.c(3)
            }

            6 -> {
                val state = target as MZ
                when {
                    // A null intent or action throws here. Actions other than screen off and on
                    // are ignored.
                    intent!!.action!! == "android.intent.action.SCREEN_OFF" -> {
                        state.a(true, state.c)
                        // b is assigned only after a() returns, so during that call b still holds
                        // the value left by the previous broadcast.
                        state.b = true
                    }

                    intent.action!! == "android.intent.action.SCREEN_ON" -> {
                        state.a(false, state.c)
                        state.b = false
                    }
                }
            }

            7 -> {
                // The cached sticky broadcast delivered at registration is skipped, so only later
                // changes are handled.
                if (!isInitialStickyBroadcast) {
                    val master = target as Yh0
                    // Each later broadcast builds a fresh value from the intent and the target's h
                    // and g, read at that moment, and hands it to the target.
                    val ad = Vh0.c(context, intent, master.h, master.g)
                    master.b(ad)
                }
            }

            8 -> {
                // As in kind 7, the replayed sticky broadcast is ignored.
                if (!isInitialStickyBroadcast) {
                    val factory = target as ShareAction
                    // This follows the same pattern as kind 7: ShareIntentFactory.create turns
                    // each later broadcast into a result, which ShareAction.handle receives
                    // together with the target.
                    val result = ShareIntentFactory.create(context, intent)
                    ShareAction.handle(factory, result)
                }
            }

        }
    }

    /**
     * onReceive runs on the main thread by default, so every kind's work, including the
     * connectivity lookups, happens there.
     */
    override fun onReceive(context: Context, intent: Intent?) = libraryCopies(context, intent)
}
