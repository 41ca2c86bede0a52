/*
 * Turns AppCompatSeekBar on its side: the seek bar underneath is measured and sized with width and
 * height swapped, so it works on a horizontal track as long as the view is tall, and onDraw stands
 * that track upright.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar drawn bottom to top: width and height are swapped for measuring and the canvas is
 * turned a quarter; a touch sets the progress from its height in the bar.
 */
class VerticalSeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured with swapped specs, then swapped back, so the parent gets the tall size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        // After the -90° turn the track would lie above the view; shifting by the height puts its
        // start at the bottom edge.
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    /** Places the thumb again after the progress was set from code. */
    fun updateThumb() {
        onSizeChanged(width, height, 0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The top of the bar is max and the bottom 0: with max 100, height 200 and y 50,
                // this gives 100 - 25 = 75.
                progress = max - (max * event.y / height).toInt()
                onSizeChanged(width, height, 0, 0)
            }
            MotionEvent.ACTION_CANCEL -> {}
        }
        return true
    }
}
