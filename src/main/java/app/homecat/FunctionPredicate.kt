/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate. The function must return
 * a Boolean or the cast throws.
 */
package app.homecat

import kotlin.Function1 as Callback
import java.util.function.Predicate

class FunctionPredicate(val function: Callback<Any?, Any?>) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t) as Boolean
    }
}
