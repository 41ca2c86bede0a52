/*
 * Moves the floating window with the finger by offsetting it from where it stood when the touch
 * began.
 */
package pip.player

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class PipDragListener(private val controller: PipController) : View.OnTouchListener {
    private var startWindowX = 0.0
    private var startWindowY = 0.0
    private var startTouchX = 0.0
    private var startTouchY = 0.0

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Records where the window and the finger are at touch-down. Every later move is
            // measured from these values.
            MotionEvent.ACTION_DOWN -> {
                val params = controller.layoutParams
                startWindowX = params.x.toDouble()
                startWindowY = params.y.toDouble()
                startTouchX = event.rawX.toDouble()
                startTouchY = event.rawY.toDouble()
            }

            MotionEvent.ACTION_MOVE -> {
                // A window at x 100, touched at rawX 400 and dragged to rawX 460, lands at x 160.
                controller.windowX = (startWindowX + event.rawX - startTouchX).toInt()
                controller.windowY = (startWindowY + event.rawY - startTouchY).toInt()
                controller.layoutParams.apply {
                    x = controller.windowX
                    y = controller.windowY
                }
                controller.windowManager.updateViewLayout(
                    controller.overlayView,
                    controller.layoutParams
                )
            }
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false
    }
}
