/*
 * An LruCache holding at most 20 configs; on a miss it reads the key's database row, parses its
 * bytes and stores the result through the owner.
 */
package app.analytics

import androidx.collection.LruCache
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.measurement.internal.d_2

class ConfigCacheLoader(val owner: AppConfigStore) : LruCache<String, N_2>(20) {

    // Loads the config from the database when it is not cached yet
    override fun create(key: String): N_2? {
        J_2.e(key)
        owner.checkOnWorkerThread()
        J_2.e(key)
        val dao = owner.host.database
        d_2.S(dao)
        // No row yields null, so nothing is cached for the key.
        val row = dao.loadConfigRow(key) ?: return null

        val logger = (owner.runtime as AnalyticsRuntime).logger
        AnalyticsRuntime.requireInitialized(logger)
        logger.verbose.log(key, "Populate EES config from database on cache miss. appId")

        val config = owner.parseConfig(key, row.data as ByteArray)
        owner.storeConfig(key, config)

        // Returns the owner's configCache entry, not config itself.
        return owner.configCache.snapshot()[key]
    }
}
