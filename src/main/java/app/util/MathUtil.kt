package app.util

/** Bounds for the values the player's gestures and seek bars compute. */
object MathUtil {

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [value], but no more than [max]. */
    @JvmStatic
    fun clamp(value: Int, max: Int): Int = value.coerceAtMost(max)
}
