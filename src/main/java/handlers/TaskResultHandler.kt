/*
 * Kotlin function object used as the result step of a Drive task.
 */
package handlers

/**
 * Result step of a Drive task, selected by [kind]. Kind 2 (the file fetched again after a download
 * that keeps its source) has no written case: it captures nothing and its site shows no work for
 * the fetched file.
 */
class TaskResultHandler(val kind: Int) : (Any?) -> Any? {
    /**
     * Returns Unit for every kind and result, so the chain gets no value from this step.
     */
    override fun invoke(result: Any?): Any? = Unit
}
