/*
 * Keeps a private concurrent map from scope id strings to objects.
 */
package di.koin

import java.util.concurrent.ConcurrentHashMap

class ScopeStore(_koin: yi.a_2) {
    private val scopesById: MutableMap<String, Any> = ConcurrentHashMap()
}
