/*
 * Blurs an ARGB pixel array in place on a fixed pool sized to the processor count. Each BlurTask
 * takes a contiguous band of rows or columns and runs a sliding-window box blur along each line.
 * Tasks of one pass therefore touch separate lines and can run together. A row pass and a column
 * pass share pixels, so one pass must finish before the other starts.
 */
package app.ui.support

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * CPU blur used by [BlurTransformation] when RenderScript fails: box-blur passes over a shared
 * pixel array, the rows (direction 1) or columns (direction 2) split across [THREAD_COUNT] tasks.
 */
object ParallelBlur {
    @JvmField
    val THREAD_COUNT: Int = Runtime.getRuntime().availableProcessors()

    @JvmField
    val EXECUTOR: ExecutorService = Executors.newFixedThreadPool(THREAD_COUNT)

    /**
     * Blurs the share [index] of [threadCount] of the rows (direction 1) or columns (direction 2)
     * of [pixels] in place.
     */
    class BlurTask(
        private val pixels: IntArray,
        private val width: Int,
        private val height: Int,
        private val radius: Int,
        private val threadCount: Int,
        private val index: Int,
        private val direction: Int
    ) : Callable<Void> {
        override fun call(): Void? {
            if (direction == 1) {
                // Integer division splits the rows with none missed or repeated. For example,
                // height 10 over 4 tasks gives bands 0..1, 2..4, 5..6 and 7..9.
                for (y in index * height / threadCount until (index + 1) * height / threadCount) {
                    blurLine(y * width, 1, width)
                }
            } else {
                for (x in index * width / threadCount until (index + 1) * width / threadCount) {
                    // A column starts at index x and steps by width, walking down the image.
                    blurLine(x, width, height)
                }
            }
            return null
        }

        // Averages each channel over a window of 2 * radius + 1 pixels; pixels past the ends count
        // as the end pixel.
        private fun blurLine(start: Int, step: Int, length: Int) {
            if (radius <= 0 || length == 0) return
            // The line is copied first because the loop below overwrites pixels that later windows
            // still read.
            val line = IntArray(length) { pixels[start + it * step] }
            val window = 2 * radius + 1
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            for (i in -radius..radius) {
                val p = line[i.coerceIn(0, length - 1)]
                // ushr keeps alpha unsigned; shr would carry the sign bit into an opaque pixel's
                // alpha.
                a += p ushr 24
                r += (p shr 16) and 0xff
                g += (p shr 8) and 0xff
                b += p and 0xff
            }
            for (x in 0 until length) {
                // Each output channel is the window sum divided by window. For example, radius 1
                // over the values 10, 20 and 60 gives 90 / 3 = 30 at the middle pixel.
                pixels[start + x * step] =
                    ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = line[(x - radius).coerceIn(0, length - 1)]
                val next = line[(x + radius + 1).coerceIn(0, length - 1)]
                a += (next ushr 24) - (out ushr 24)
                r += ((next shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((next shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (next and 0xff) - (out and 0xff)
            }
        }
    }
}
