/*
 * Adapts a Kotlin Function1 to a java.util.function.Predicate so it can be used where Java
 * filtering expects one. test calls the function with its argument and unboxes the Boolean it
 * returns.
 */
package app.search;

import app.dispatch.CallbackDispatcher;
import app.data.repository.CategoryFilter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final Function1 function;
    public final int mode;

    public FilterPredicate(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final boolean test(Object p0) {
        // Mode 0 needs a CallbackDispatcher and every other mode a CategoryFilter; a mismatched
        // function throws ClassCastException, and a null result throws NullPointerException on
        // unboxing.
        switch (this.mode) {
            case 0:
                return ((Boolean) ((CallbackDispatcher) this.function).invoke(p0)).booleanValue();
            case 1:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
            case 2:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
            case 3:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
            case 4:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
            case 5:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
            default:
                return ((Boolean) ((CategoryFilter) this.function).invoke(p0)).booleanValue();
        }
    }
}
