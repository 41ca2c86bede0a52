/*
 * Glide bitmap transformation that shrinks the input by a power-of-two factor and then blurs the
 * small copy. The Builder fixes the context and radius before construction. The transform draws
 * the scaled image into a pooled bitmap and blurs it with RenderScript, and if RenderScript throws
 * it switches to ParallelBlur tasks over a shared pixel array.
 */
package app.ui.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key as Key2
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapTarget
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as TransformationBase
import java.security.MessageDigest
import java.util.concurrent.Callable

/**
 * Blurs a downsampled copy of a bitmap, with RenderScript or, when that fails, with [ParallelBlur].
 */
class BlurTransformation
/**
 * Constructor
 *
 * @param builder the builder holding context and radius
 */
private constructor(builder: Builder) : TransformationBase() {
    /** Context  */
    private val context: Context = builder.context

    /** Radius of blur  */
    private val radius: Float = builder.radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The sampling part of the key is fixed text, so any two instances with the same radius
        // produce the same disk cache key.
        messageDigest.update("$ID(radius=$radius, sampling=0)".toByteArray(Key2.CHARSET))
    }

    override fun transform(
        pool: BitmapTarget,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? {
        var source = toTransform
        val radius = radius

        // Calculate the size of bitmap required and downsample it
        val width = source.width
        val height = source.height
        val scale: Int
        // Integer division runs before the multiply, so scale is 100 times the whole-number ratio
        // of long side to short side. For example, 1000x400 gives 2 and so 200, and a square gives
        // 100. A side of zero throws ArithmeticException.
        if (width < height) {
            // Scale Down
            scale = height / width * 100
        } else {
            // Scale Down
            scale = width / height * 100
        }

        // Double the sampling until half of one side fits within the scale
        var sampling: Int
        if (height <= scale && width <= scale) {
            sampling = 1
        } else {
            val halfHeight = height / 2
            val halfWidth = width / 2
            sampling = 1
            // Doubling continues only while both halves exceed scale. For 4000x3000, scale is 100
            // and sampling goes 2, 4, 8, 16, stopping when 1500/16 = 93, which gives a 250x187
            // bitmap.
            while (halfHeight / sampling > scale && halfWidth / sampling > scale) {
                sampling *= 2
            }
        }

        // Create a new bitmap
        val canvasBitmap = pool.get(source.width / sampling, source.height / sampling, Bitmap.Config.ARGB_8888)

        // Scale the image
        val canvas = Canvas(canvasBitmap)
        // Scaling the canvas by 1/sampling makes the full-size source fill the smaller pooled
        // bitmap, and the filter flag smooths the downscale.
        canvas.scale(1.0f / sampling, 1.0f / sampling)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)
        source = canvasBitmap

        // Blur the image
        try {
            val rs = RenderScript.create(context.applicationContext)
            val input = Allocation.createFromBitmap(rs, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)
            output.copyTo(source)
            output.destroy()
            script.destroy()
            input.destroy()
            rs.destroy()
        } catch (rs: RSRuntimeException) {
            val threadCount = ParallelBlur.THREAD_COUNT
            val w = canvasBitmap.width
            val h = canvasBitmap.height
            val pixels = IntArray(w * h)
            canvasBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            val tasksH: MutableList<Callable<Void>> = ArrayList(threadCount)
            val tasksV: MutableList<Callable<Void>> = ArrayList(threadCount)
            for (i in 0 until threadCount) {
                // Each task shares the same pixel array and receives its own index, with type 1
                // for tasksH and type 2 for tasksV. The radius is truncated to an Int.
                tasksH.add(ParallelBlur.BlurTask(pixels, w, h, radius.toInt(), threadCount, i, 1))
                tasksV.add(ParallelBlur.BlurTask(pixels, w, h, radius.toInt(), threadCount, i, 2))
            }
            try {
                // invokeAll blocks until the whole list finishes, so the second batch sees what
                // the first wrote to the shared array. An interrupt returns null.
                ParallelBlur.EXECUTOR.invokeAll(tasksH)
                ParallelBlur.EXECUTOR.invokeAll(tasksV)
            } catch (ignored: InterruptedException) {
                return null
            }
            // The fallback returns a new bitmap built from the pixel array instead of the pooled
            // one.
            source = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }
        return source
    }

    /**
     * Builder
     */
    class Builder(
        /** Context  */
        val context: Context,
    ) {
        /** Radius of blur  */
        var radius = 5f

        fun build(): BlurTransformation = BlurTransformation(this)
    }

    companion object {
        private const val ID = "BlurTransformation"
    }
}
