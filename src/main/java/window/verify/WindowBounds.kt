/*
 * Holds four integer edges of a rectangle, converts to and from android.graphics.Rect, and derives
 * width and height by subtraction. Equality and hashing use all four edges, so bounds with the
 * same edges work interchangeably as map keys.
 */
package window.verify

import android.graphics.Rect

/**
 * Integer rectangle bounds compared by value.
 */
class WindowBounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * Example: top 100 and bottom 400 give 300. A bottom below top yields a negative height.
     */
    fun height(): Int {
        return bottom - top
    }

    fun width(): Int {
        return right - left
    }

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowBounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return javaClass.simpleName + " { [" + left + "," + top + "," + right + "," + bottom + "] }"
    }
}
