/*
 * Exposes Kotlin's standard string functions as static methods for Java callers, each passing its
 * arguments straight through.
 */
package strings

/**
 * Text checks and trims on strings and other character sequences.
 */
object StringSearchUtils {

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    /**
     * Gives -1 when other does not occur, and 0 when other is empty.
     */
    @JvmStatic
    fun indexOf(text: String, other: String): Int = text.indexOf(other)

    @JvmStatic
    fun isEmpty(text: CharSequence): Boolean = text.isEmpty()

    /** True when empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /**
     * Strips every trailing copy: "a//" with '/' gives "a".
     */
    @JvmStatic
    fun trimEnd(text: String, char: Char): String = text.trimEnd(char)

    /**
     * Text that does not end with the suffix comes back unchanged.
     */
    @JvmStatic
    fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)

    /** The part after the last [delimiter], or [missingDelimiterValue] when there is none. */
    @JvmStatic
    fun substringAfterLast(delimiter: Char, text: String, missingDelimiterValue: String): String =
        text.substringAfterLast(delimiter, missingDelimiterValue)
}
