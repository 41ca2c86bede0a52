/*
 * Concatenates two strings in order with no separator: "ab" and "cd" give "abcd".
 */
package strings

/**
 * Joins two strings into one.
 */
object HashCombiner {

    @JvmStatic
    fun combine(first: String, second: String): String = first + second
}
