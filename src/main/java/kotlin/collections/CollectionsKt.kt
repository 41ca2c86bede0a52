/*
 * Inline wrappers over the standard collection helpers for adding, searching, picking, joining,
 * filtering, taking and converting to arrays. The join helpers take a mask in which set bits
 * choose the standard defaults.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import app.dispatch2.DefinitionDispatcher
import items.ItemCollection
import okio.ByteString
import app.database2.PathQueryTask
import sections.Section

inline fun A(list: List<Long>): LongArray {
    return list.toLongArray()
}

inline fun B(list: List<Any?>, other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
    return list.zip(other)
}

inline fun c(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.addAll(elements)
}

inline fun d(set: LinkedHashSet<Any?>, elements: Array<Any?>) {
    set.addAll(elements)
}

/**
 * The list must be sorted ascending. A missing element returns minus the insertion point minus
 * one, so one that belongs at index 2 returns -3.
 */
inline fun e(list: List<ByteString>, element: ByteString): Int {
    return list.binarySearch(element)
}

/**
 * Returns the size for a Collection. For any other Iterable it returns 10.
 */
inline fun f(iterable: Iterable<*>): Int {
    return iterable.collectionSizeOrDefault(10)
}

inline fun g(section: Section): Int {
    return section.count()
}

inline fun h(list: List<Any?>): List<Any?> {
    return list.drop(1)
}

inline fun i(list: List<Any?>): List<Any> {
    return list.filterNotNull()
}

/**
 * Throws NoSuchElementException on an empty set. HashSet iteration order is not specified, so
 * which element comes back is not fixed.
 */
inline fun j(set: HashSet<Any?>): Any? {
    return set.first()
}

/**
 * Returns null on an empty set instead of throwing.
 */
inline fun k(set: Set<Any?>): Any? {
    return set.firstOrNull()
}

/**
 * Keeps the first list's order and drops duplicates.
 */
inline fun l(list: List<Any?>, other: List<Any?>): Set<Any?> {
    return list.intersect(other)
}

inline fun m(
    iterable: Iterable<Any?>,
    builder: StringBuilder,
    separator: String?,
    transform: DefinitionDispatcher?,
    mask: Int
): Appendable {
    // each set bit of the mask replaces that argument with joinTo's default
    return iterable.joinTo(
        builder,
        if ((mask and 2) != 0) ", " else separator!!,
        (if ((mask and 4) != 0) "" else null)!!,
        (if ((mask and 8) != 0) "" else null)!!,
        if ((mask and 16) != 0) -1 else 0,
        (if ((mask and 32) != 0) "..." else null)!!,
        if ((mask and 64) != 0) null else transform
    )
}

inline fun n(
    iterable: Iterable<Any?>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    noinline transform: ((Any?) -> CharSequence)?,
    mask: Int
): String {
    // each set bit of the mask replaces that argument with joinToString's default
    return iterable.joinToString(
        if ((mask and 1) != 0) ", " else separator!!,
        if ((mask and 2) != 0) "" else prefix!!,
        if ((mask and 4) != 0) "" else postfix!!,
        if ((mask and 8) != 0) -1 else 0,
        (if ((mask and 16) != 0) "..." else null)!!,
        if ((mask and 32) != 0) null else transform
    )
}

/**
 * Throws NoSuchElementException when the set is empty.
 */
inline fun o(set: Set<Any?>): Any? {
    return set.last()
}

inline fun p(set: Set<Any?>): Any? {
    return set.lastOrNull()
}

/**
 * Returns null for an empty list.
 */
inline fun <T : Comparable<T>> q(list: List<T>): T? {
    return list.maxOrNull()
}

inline fun <T : Comparable<T>> r(list: ArrayList<T>): T? {
    return list.minOrNull()
}

inline fun s(list: ArrayList<Any?>, predicate: PathQueryTask) {
    list.removeAll(predicate)
}

inline fun t(collection: MutableCollection<Any?>, predicate: PathQueryTask) {
    collection.removeAll(predicate)
}

inline fun u(items: ItemCollection, noinline predicate: (Any?) -> Boolean) {
    items.retainAll(predicate)
}

/**
 * A count larger than the size returns the whole list, and a negative count throws
 * IllegalArgumentException.
 */
inline fun v(count: Int, list: List<Any?>): List<Any?> {
    return list.take(count)
}

inline fun w(list: List<Boolean>): BooleanArray {
    return list.toBooleanArray()
}

inline fun x(list: List<Float>): FloatArray {
    return list.toFloatArray()
}

/**
 * Duplicates collapse, so [a, a, b] gives a two-element set.
 */
inline fun y(list: ArrayList<Any?>): HashSet<Any?> {
    return list.toHashSet()
}

inline fun z(list: List<Int>): IntArray {
    return list.toIntArray()
}
