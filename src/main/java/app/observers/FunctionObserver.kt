/*
 * Wraps an ActionCallback or a DropBoxUiCallback as a LiveData Observer. The secondary
 * constructors set kind, which decides how onChanged and getFunctionDelegate cast the held
 * function. Implementing FunctionAdapter lets two wrappers of the same function compare equal.
 */
package app.observers

import androidx.lifecycle.Observer
import kotlin.Function1 as Callback
import app.category.ActionCallback
import app.dropbox.DropBoxUiCallback
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; kind tells which function type is held
class FunctionObserver private constructor(
    private val kind: Int,
    private val function: Callback<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Only an observer that is also a FunctionAdapter can match, and it matches when its delegate
     * is equal, as with two FunctionObservers built from the same callback.
     */
    override fun equals(another: Any?): Boolean =
        if (another is Observer<*> && another is FunctionAdapter) {
            getFunctionDelegate() == another.getFunctionDelegate()
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> =
        when (this.kind) {
            0 -> this.function as ActionCallback
            else -> this.function as DropBoxUiCallback
        }

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals, which compares delegates
     * taken from that same function.
     */
    override fun hashCode(): Int = this.function.hashCode()

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                this.function as ActionCallback
                this.function.invoke(value)
            }
            else -> {
                this.function as DropBoxUiCallback
                this.function.invoke(value)
            }
        }
    }

    // secondary: (ActionCallback)
    constructor(function: ActionCallback) : this(0, function)

    // secondary: (DropBoxUiCallback)
    constructor(function: DropBoxUiCallback) : this(1, function)
}
