package app.homecat

import Ne.Callback
import java.util.function.Predicate

class FunctionPredicate(val function: Callback) :
    Predicate<Any?> {
    /**
     * The wrapped callback must return a Boolean, or the cast throws.
     */
    override fun test(t: Any?): Boolean {
        return function(t) as Boolean
    }
}
