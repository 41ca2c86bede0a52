package app.reflect

import auth.AuthResponseType
import com.google.android.gms.internal.measurement.V1_2
import java.util.concurrent.ConcurrentHashMap

object ClassNames {
    @JvmField
    val classNameCache = ConcurrentHashMap<AuthResponseType, String>()

    // Looks up the JVM class name once per key and caches it.
    @JvmStatic
    fun AuthResponseType.getClassName(): String {
        val cached = classNameCache[this]
        // Check and put are separate steps, so concurrent misses may each compute and store the
        // name for the same key.
        if (cached == null) {
            val name = V1_2.l(this).name
            classNameCache[this] = name
            return name
        }
        return cached
    }
}
