/*
 * Carries a value that has passed every check so far. Each new condition runs on the value, and
 * the first false result switches the chain to a failing specification holding that message.
 */
package window.verify

import androidx.window.core.SpecificationComputer

class PassingSpecification(
    val value: Any,
    val tag: String,
    val verificationMode: SpecificationComputer.VerificationMode,
    val logger: SpecificationLogger
) : SpecificationComputer() {

    override fun c(message: String, condition: Ne.b_2): SpecificationComputer {
        return if (condition.invoke(value) as Boolean) {
            this
        } else {
            FailingSpecification(
                value,
                tag,
                message,
                logger,
                verificationMode
            )
        }
    }

    override fun a(): Any? {
        return value
    }
}
