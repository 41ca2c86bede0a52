/*
 * Static wrappers, callable from Java, over Kotlin's startsWith and endsWith with an explicit
 * ignore-case flag.
 */
package strings

/**
 * Prefix and suffix checks on strings.
 */
object StringHelper {

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean =
        text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean =
        text.endsWith(suffix, ignoreCase)
}
