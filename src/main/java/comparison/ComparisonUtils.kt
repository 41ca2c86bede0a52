package comparison

/**
 * Compares [a] and [b] but both can be `null`, `null` are considered as "less than" non-`null`.
 */
internal fun compareNullsFirst(a: Comparable<Any>?, b: Comparable<Any>?): Int = when {
    // Identity is checked first so two nulls compare equal before either null branch runs.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

internal val reverseOrder: Comparator<Comparable<Any>> get() = ReverseOrderComparator
