/*
 * Inline wrappers over the standard array helpers for copying ranges, filling, slicing, joining
 * and converting. Some take a mask in which each set bit swaps an argument for the standard
 * default.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import format.ByteFormatter
import java.io.IOException

inline fun j(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

inline fun k(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

inline fun l(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

inline fun m(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies into the destination from index 0. With mask 8 and a five-element source, all five
 * elements are copied. With mask 0 and endIndex 3, elements 0 to 2 are copied.
 */
inline fun n(endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
    // bit 8 of the mask selects the default end index (the whole source)
    source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

inline fun o(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

inline fun p(source: Array<Any?>, destination: Array<Any?>, endIndex: Int, mask: Int) {
    // bit 8 of the mask selects the default end index (the whole source)
    source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

/**
 * Returns a new array of elements 0 until endIndex. An endIndex larger than the source size
 * throws.
 */
inline fun q(endIndex: Int, source: ByteArray): ByteArray {
    return source.copyOfRange(0, endIndex)
}

inline fun r(source: Array<Any?>): List<Any?> {
    // Drops the first two elements, so an array of two or fewer gives an empty list.
    return source.drop(2)
}

inline fun s(source: Array<Any?>, value: Any?) {
    source.fill(value)
}

inline fun t(source: BooleanArray) {
    source.fill(false)
}

/**
 * When a mask bit is clear the passed argument is used, so separator, prefix and postfix must then
 * be non-null or the !! throws.
 */
inline fun u(
    source: ByteArray,
    separator: String?,
    prefix: String?,
    postfix: String?,
    limit: Int,
    transform: ByteFormatter?,
    mask: Int
): String {
    // each set bit of the mask replaces that argument with joinToString's default
    return source.joinToString(
        if ((mask and 1) != 0) ", " else separator!!,
        if ((mask and 2) != 0) "" else prefix!!,
        if ((mask and 4) != 0) "" else postfix!!,
        if ((mask and 8) != 0) -1 else limit,
        (if ((mask and 16) != 0) "..." else null)!!,
        if ((mask and 32) != 0) null else transform
    )
}

@Throws(IOException::class)
inline fun v(source: Array<Any?>): String {
    return source.joinToString()
}

inline fun w(elements: List<Any?>, source: Array<Any?>): Array<Any?> {
    // Returns a new array with the list's elements placed after the array's own.
    return source.plus(elements)
}

inline fun x(source: IntArray, destination: ArrayList<Int>): Collection<Int> {
    // Adds each element to the given list and returns that same list.
    return source.toCollection(destination)
}
