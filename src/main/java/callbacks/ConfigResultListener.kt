/*
 * Passes a config task's success result, unchanged, to next; the same onSuccess runs for every
 * kind.
 */
package callbacks

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig

/**
 * Success step of the start-up config chain: kinds 24 and 26 follow a fetch, 25 and 27 an
 * activation; each hands the task's result on to [next], the chain's following action.
 */
class ConfigResultListener(
    val kind: Int,
    val remoteConfig: RemoteConfig,
    val next: (Any?) -> Any?,
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        // next's return value is discarded.
        next(result)
    }
}
