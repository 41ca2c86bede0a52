/*
 * Chains activation onto a Remote Config fetch.
 */
package remoteconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig

/** After a successful fetch, makes the fetched values active; the task tells whether any changed. */
class ConfigContinuation(val remoteConfig: RemoteConfig) : SuccessContinuation<Void?, Boolean> {

    /**
     * As a SuccessContinuation it is skipped when the fetch fails, and the Boolean of the returned
     * task becomes the chain's result.
     */
    override fun then(result: Void?): Task<Boolean> = remoteConfig.activate()
}
