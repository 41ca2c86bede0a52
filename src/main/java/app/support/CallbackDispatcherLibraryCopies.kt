// Library copies moved out of CallbackDispatcher, with the supertype line of the first: media3's
// FLAC seek-point converter (a), media3's VideoFrameReleaseHelper display refresh (i) and Firebase
// Crashlytics' deferred handlers for the native component and the remote-config rollouts subscriber
// (e; its supertype Kc.a_2 is dropped from the class header). No code constructs CallbackDispatcher
// for these roles. This file stays out of the build.
package app.support

import a2.D_2
import p2.l_2

private class CallbackDispatcherLibraryCopies {
    k0.a_2,
    /**
     * Multiplies before dividing so sub-second times keep their precision: 500000 us with e =
     * 44100 gives 22050. The result is passed to D_2.j with bounds 0 and j - 1.
     */
    override fun a(timeUs: Long): Long {
        // The cast throws ClassCastException when target is not an r2.w_2, so this override only
        // works for the seek-point role.
        val metadata = target as r2.w_2
        // Division truncates toward zero: 499999 us at 44100 gives 22049955900 / 1000000 = 22049,
        // not 22050.
        return D_2.j(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    fun i(display: Display?) {
        // The cast happens before the null check, so a target of the wrong type throws even when
        // no display is passed.
        val helper = target as l_2
        if (display != null) {
            // Frame period in nanoseconds, with l at 80% of it. At 60 Hz, k = 16666666 and l =
            // 13333333.
            helper.k = (1000000000.0 / display.refreshRate).toLong()
            // Truncation happens twice: 1e9 / 60 = 16666666.67 becomes 16666666, and 16666666 * 80
            // / 100 gives 13333332.
            helper.l = helper.k * 80 / 100
        } else {
            a2.d_2.x("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both fields get the same sentinel, Long.MIN_VALUE + 1, instead of a period when no
            // display is available.
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun e(provider: Kc.c_2<Any?>) {
        when (kind) {
            // Kind 0 stores the native component once the provider delivers it; every other kind
            // registers the rollouts listener.
            0 -> {
                // Only the kind-0 role may hold a mc.d_2 here; any other target type throws
                // ClassCastException at this cast.
                val proxy = target as mc.d_2
                mc.g_2.b.b("Crashlytics native component now available.", null)
                // The log line runs first, so it appears even if the cast below throws; set
                // replaces whatever proxy.b held before.
                proxy.b.set(provider.get() as mc.a_2)
            }

            else -> {
                val listener = target as RolloutStateUpdater
                // The provider's value must pass both casts, first to Xc.a_2 and then to Uc.k_2,
                // before a().j_2 is read.
                val subscriptionHandler = (provider.get() as Xc.a_2 as Uc.k_2).a().j_2
                // The listener is added before the task is started and its continuation attached.
                subscriptionHandler.d.add(listener)
                val task = subscriptionHandler.a.b()
                // A3.j receives the handler, the task and the listener, so the continuation can
                // reach all three once the task finishes.
                task.g(subscriptionHandler.c, A3.j(subscriptionHandler, task, listener, 7))
                mc.g_2.b.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

}
