/*
 * A RandomSource backed by the calling thread's ThreadLocalRandom, so each thread uses its own
 * generator.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * Returns a value from 0 up to bound, exclusive; a bound of 0 or less throws
     * IllegalArgumentException.
     */
    override fun nextInt(bound: Int): Int = ThreadLocalRandom.current().nextInt(0, bound)
}
