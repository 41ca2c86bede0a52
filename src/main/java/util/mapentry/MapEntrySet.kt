package util.mapentry

// Entry set whose lookups and removals are routed through overridable entry hooks.
internal abstract class MapEntrySet<K : Any, V : Any> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * contains and remove are final, so subclasses change behaviour only through containsEntry and
     * removeEntry.
     */
    final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return containsEntry(element)
    }

    open fun removeEntry(entry: MutableMap.MutableEntry<K, V>): Boolean = super.remove(entry)

    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return removeEntry(element)
    }
}
