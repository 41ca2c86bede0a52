/*
 * A function that reports whether a value appears in the given categories list. Both mode branches
 * run the same contains check.
 */
package app.homecat

import kotlin.Function1 as Callback

class HomeCatContainsFilter(val mode: Int, val categories: List<*>) :
    Callback<Any?, Any> {
    override operator fun invoke(homeCatTypes: Any?): Any {
        if (mode == 0) {
            return categories.contains(homeCatTypes)
        } else return categories.contains(homeCatTypes)

    }
}
