/*
 * Holds the scopes known to a container, starting with a root scope built at construction and
 * registered in both collections.
 */
package di.koin

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Scope registry
 */
class ScopeRegistry(val _koin: yi.a_2) {

    val rootScope: Ki.a_2
    val scopeIds: MutableSet<Hi.a_2> = Collections.newSetFromMap(ConcurrentHashMap())
    val scopesById: MutableMap<String, Ki.a_2> = ConcurrentHashMap()

    init {
        rootScope = Ki.a_2(rootQualifier, "_root_", true, _koin = _koin)
        scopeIds.add(rootScope.a)
        scopesById[rootScope.b] = rootScope
    }

    fun closeScope(scope: Ki.a_2) {
        val scopeId = scope.b
        // toTypedArray copies the factory values first, so the loop runs over a fixed snapshot
        // while the concurrent map may change. Each Di.e_2 factory's value for this scope id goes
        // to an optional callback and is then removed.
        val instanceFactories = _koin.d.instances.values.toTypedArray().filterIsInstance<Di.e_2>()
        instanceFactories.forEach { instanceFactory ->
            val scopeValues = instanceFactory.c
            instanceFactory.a.g.a?.invoke(scopeValues[scopeId])
            scopeValues.remove(scopeId)
        }
        scopesById.remove(scopeId)
    }

    companion object {
        val rootQualifier: Hi.b_2 = Hi.b_2("_root_")
    }
}
