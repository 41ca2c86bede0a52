package activity.result.contract

import android.content.Context
import android.content.Intent

/**
 * Builds the intent for a launch request and turns the returned result code and data into an output.
 */
abstract class ResultContract<I, O> {

    /**
     * Wraps an output that is available without launching anything.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Creates the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Override to return an output without launching anything. The default null reports that no
     * such output exists for any input.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Converts the result code and returned intent to [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
