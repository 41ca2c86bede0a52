/*
 * Wraps one remote-config settings change as a Callable so that it can run on an executor.
 */
package configtasks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as ConfigSettings
import java.util.concurrent.Callable

/**
 * The step the start-up config code runs on the remote config's executor: kind 1 (the only one
 * made) applies [settings] to [remoteConfig].
 */
class ConfigCallable(
    val kind: Int,
    val remoteConfig: RemoteConfig,
    val settings: ConfigSettings,
) : Callable<Void?> {

    override fun call(): Void? {
        remoteConfig.setConfigSettings(settings)
        // Void has no instances, so null is the only value call can return.
        return null
    }
}
