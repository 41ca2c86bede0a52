// Cases moved out of PlayerServiceConnection: they copy androidx.room's internal
// MultiInstanceInvalidationClient service connection (Room library internals), not app code.
// No code constructs PlayerServiceConnection with index 1. This file stays out of the build.
package app.audio.flows

import android.os.IBinder
import android.util.Log
import android.os.RemoteException
import androidx.room.k_2
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.MultiInstanceInvalidationClient as t_2

/**
 * For kind 1, stores a service interface for the binder in target's g. When there is one, it also
 * registers target's j under its name and keeps the returned value in f.
 */
private fun libraryCopies(kind: Int, target: Any, service: IBinder?) {
        when (kind) {
            1 -> {
                val tracker = target as t_2
                // Use the local implementation when in-process, otherwise wrap the binder in a proxy
                val remote: IMultiInstanceInvalidationService?
                if (service == null) {
                    remote = null
                } else {
                    // queryLocalInterface returns the service's own object only when the binder
                    // lives in this process. Otherwise a new k_2 is used, with the raw binder kept
                    // in its a.
                    val local = service.queryLocalInterface(IMultiInstanceInvalidationService.DESCRIPTOR)
                    if (local is IMultiInstanceInvalidationService) {
                        remote = local
                    } else {
                        val proxy = k_2()
                        remote = proxy
                        proxy.a = service
                    }
                }
                // Assigned even when null, so a connection without a binder clears any earlier g.
                tracker.g = remote
                if (remote != null) {
                    try {
                        // A failed registration is only logged; g keeps the remote and f keeps its
                        // previous value.
                        tracker.f = remote.registerCallback(
                            tracker.j,
                            tracker.name
                        )
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                    }
                }
            }
        }
}

/**
 * For kind 1, clears target's g when the service disconnects; f keeps whatever value it held
 * before.
 */
private fun libraryCopiesDisconnected(kind: Int, target: Any) {
        when (kind) {
            1 -> {
                (target as t_2).g = null
            }
        }
}
