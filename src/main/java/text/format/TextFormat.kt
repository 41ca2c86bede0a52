package text.format

/**
 * Each element goes on its own indented line and the block ends with "},"; an empty collection
 * yields " }" instead.
 */
fun formatCollectionBlock(collection: Collection<*>): String =
    if (collection.isNotEmpty()) {
        collection
            .joinToString(",\n", "\n", "\n")
            .prependIndent() + "},"
    } else {
        " }"
    }

/**
 * Returns whether [current] equals [compareTo], either directly or once a single pair of
 * parentheses enclosing the whole of [current] is removed and the rest is trimmed.
 */
fun equalsUnwrapped(current: String, compareTo: String?): Boolean {
    if (current == compareTo) return true
    // An empty string cannot be wrapped, and the direct comparison has already failed.
    if (current.isEmpty()) return false
    var depth = 0
    var index = 0
    current.forEach { next ->
        when {
            index == 0 && next != '(' -> return false
            next == '(' -> depth++
            next == ')' -> {
                // Depth reaching zero before the last character means the first "(" closes early,
                // as in "(a)+(b)", so no single pair wraps the whole string.
                depth--
                if (depth == 0 && index != current.lastIndex) return false
            }
        }
        index++
    }
    if (depth != 0) return false
    return current.substring(1, current.length - 1).trim() == compareTo
}
