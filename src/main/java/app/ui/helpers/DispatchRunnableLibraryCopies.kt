// Library copies moved out of DispatchRunnable (cases 1 to 7 and the default case): decompiled
// internal code of media3 (session queue edits, ListenerSet event delivery, media-source/DRM and
// renderer event forwarding), androidx.activity's ActivityResultRegistry launch results and
// androidx.biometric's BiometricFragment. No code constructs this DispatchRunnable with any kind.
// This file stays out of the build.
package app.ui.helpers

import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.ActivityResultRegistry
import androidx.biometric.BiometricFragment
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import app.compat.AppResultRegistry
import app.listeners.AppOpenAdHolder
import app.listeners.InterstitialAdHolder
import app.media.ConnectionPair
import app.playback.PlaybackHolder
import app.player.PlayerScreen
import app.results.ResultPayload
import app.results.ResultReceiver
import app.session.PlayerSession
import app.tracking.DefaultEventTracker
import app.values.ValueHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds one dispatch method that picks, by kind, how target, arg and payload are cast and which
 * call receives them. Each case trusts the kind to match the object types, so a mismatch fails
 * with ClassCastException.
 */
private class DispatchRunnableLibraryCopies {
    private fun libraryCopies(kind: Int) {
        // The branches are exclusive. Kind 0, negative kinds and anything above 7 all fall to the
        // else branch.
        when (kind) {
            1 -> {
                // (PlaybackHolder, Int, List): -1 appends, any other value is the insert position
                val items = payload as List<*>
                // The player is cast twice, through PlaybackHolder and then to PlayerScreen, so a
                // holder with any other player type throws before the queue is touched.
                val screen = (target as PlaybackHolder).player as PlayerScreen
                if (arg == -1) {
                    screen.controller.queue.appendItems(items)
                } else {
                    // arg is passed unchanged as the position, so the valid range is whatever the
                    // queue's insertItems accepts.
                    screen.controller.queue.insertItems(arg, items)
                }
            }
            2 -> {
                // (Set of registrations, Int flag, event): notifies every registration not yet released
                val event = payload as InterstitialAdHolder
                // CopyOnWriteArraySet iterates a snapshot, so registrations added or removed by a
                // listener do not disturb this loop.
                for (registration in target as CopyOnWriteArraySet<AppOpenAdHolder.Registration>) {
                    // Released registrations are skipped entirely: they get no flag, no notified
                    // mark and no event.
                    if (!registration.released) {
                        // -1 adds no flag, but the registration is still notified.
                        if (arg != -1) {
                            registration.flags.add(arg)
                        }
                        // notified is set before the event runs, so a listener that inspects its
                        // own registration already sees it marked.
                        registration.notified = true
                        event.invoke(registration.listener)
                    }
                }
            }
            3 -> {
                // (EventForwarder, Int, Pair of index and ConnectionPair)
                val forwarder = target as PlayerSession.EventForwarder
                val params = payload as Pair<*, *>
                val tracker = forwarder.owner.tracker
                // params.first must be a boxed Int and params.second a ConnectionPair, and arg
                // travels as the third report argument.
                val index = params.first as Int
                val periodId = params.second as ConnectionPair
                (tracker as DefaultEventTracker).reportEvent(index, periodId, arg)
            }
            4 -> {
                // (result registry, request code, synchronously produced result)
                val registry: ActivityResultRegistry = target as AppResultRegistry
                val value = (payload as ResultContract.SynchronousResult<*>).value
                // arg is the request code the result is dispatched under.
                registry.dispatchResult(arg, value)
            }
            5 -> {
                // (result registry, request code, SendIntentException): reports a cancelled intent sender request
                val registry: ActivityResultRegistry = target as AppResultRegistry
                // Result code 0 marks the request as cancelled. The exception rides in the Intent
                // extra, so the receiver can tell a failed launch from a plain cancel.
                registry.dispatchResult(
                    arg,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            payload as IntentSender.SendIntentException
                        )
                )
            }
            6 -> {
                // (ValueHolder, Int, Any?)
                (target as ValueHolder).sink.onValue(arg, payload)
            }
            7 -> {
                // (ResultPayload, Int, ResultReceiver)
                val source = target as ResultPayload
                val receiver = payload as ResultReceiver
                // Index and periodId come from the source object, while arg becomes the third
                // value.
                receiver.onEvent(source.index, source.periodId, arg)
            }
            else -> {
                // (BiometricFragment, Int, CharSequence?)
                (target as BiometricFragment).A(arg, payload as CharSequence?)
            }
        }
    }
}
