/*
 * A check that has already failed, carrying the value, the failing message and an exception built
 * up front. Further conditions are ignored, so the first failing message is kept.
 */
package window.verify

import android.util.Log
import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.ArraysKt

class FailingSpecification(
    val value: Any,
    val tag: String,
    val message: String,
    val logger: SpecificationLogger,
    val verificationMode: SpecificationComputer.VerificationMode
) : SpecificationComputer() {

    val exception: WindowStrictModeException =
        WindowStrictModeException(SpecificationComputer.b(value, message)).apply {
            stackTrace = ArraysKt.r(stackTrace)
                .toTypedArray()
        }

    override fun c(message: String, condition: Ne.b_2): SpecificationComputer {
        return this
    }

    /**
     * Result depends on the verification mode's ordinal: 0 throws the stored exception, 1 logs at
     * debug level and then returns null, 2 returns null, and any other ordinal throws.
     */
    override fun a(): Any? {
        // Verification mode by ordinal: throw, log, or ignore
        when (verificationMode.ordinal) {
            0 -> throw exception
            1 ->
                Log.d(
                    tag,
                    SpecificationComputer.b(value, message)
                )
            2 -> return null
            else -> throw NoWhenBranchMatchedException()
        }
        return null
    }
}
