/*
 * Supplies a Random by casting whatever threadLocal.get() returns.
 */
package app.random

import java.util.Random

class ThreadRandom : ApiResult() {
    private val threadLocal = RandomHolder(0)

    override val random: Random
        get() {
            return threadLocal.get() as Random
        }
}
