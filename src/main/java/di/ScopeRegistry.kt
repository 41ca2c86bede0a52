package di

import org.koin.core.Koin

/**
 * The Koin instance is accepted but never stored or used here.
 */
class ScopeRegistry(_koin: Koin) {

    init {
        // The map is created but not kept.
        HashMap<Any, Any>()
    }
}
