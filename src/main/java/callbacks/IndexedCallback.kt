/*
 * Ignores its argument and does nothing, whatever kind holds; invoking it always returns Unit.
 */
package callbacks

/**
 * One-argument callbacks that capture nothing, selected by [kind]. Kind 26 (the edit action of
 * the FTP connections list's adapter) has no written case: it captures nothing and its site shows
 * no work for the tapped connection.
 */
class IndexedCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = Unit
}
