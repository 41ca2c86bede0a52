/*
 * A membership test whose source depends on mode. Mode 0 treats categories as a List. Any other
 * mode treats it as an array and searches only its first List; an empty array throws.
 */
package app.homecat

import kotlin.Function1 as Callback

class HomeCatFilter(val mode: Int, val categories: Any) :
    Callback<Any?, Any> {
    override operator fun invoke(homeCatTypes: Any?): Any {
        if (mode == 0)
        return (categories as List<*>).contains(homeCatTypes)
        else return (categories as Array<List<*>>).first().contains(homeCatTypes)
    }
}
