/*
 * Holds AutoCloseable resources, some under string keys and some without keys, and closes all of
 * them when clear() runs. Anything added after clear() is closed at once instead of being stored.
 * The lock guards the map and the set. The volatile closed flag lets the add paths skip the lock
 * once the bag is closed. Constructors that take a scope register it under a fixed key as a
 * CloseableCoroutineScope, so clear() cancels that scope.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import util.StringBuilderHelper

internal class CloseableBag {
    private val lock = LockObject()
    @Volatile
    private var closed = false
    /**
     * Linked collections keep insertion order, so clear() closes keyed entries in the order they
     * were put and then unkeyed ones in the order they were added.
     */
    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap<String, AutoCloseable>()
    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet<AutoCloseable>()

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) { oldCloseable = keyedCloseables.put(key, closeable) }
        closeQuietly(oldCloseable)
    }

    fun clear() {
        // A second call returns at once.
        if (closed) return
        synchronized(lock) {
            closed = true
            for (closeable in keyedCloseables.values) {
                closeQuietly(closeable)
            }
            for (closeable in closeables) {
                closeQuietly(closeable)
            }
            keyedCloseables.clear()
            closeables.clear()
        }
    }

    companion object {
        private fun closeQuietly(closeable: AutoCloseable?) {
            try {
                // Any Exception raised while closing through StringBuilderHelper.close is rethrown
                // wrapped in a RuntimeException.
                closeable?.let { StringBuilderHelper.close(it) }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
