/*
 * Shows a view binding's root as a wrap-content, focusable popup directly above the receiver view,
 * and returns it so the caller can dismiss it.
 */
package app.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

fun View.showMenu(binding: ViewBinding): PopupWindow {
    val menu = PopupWindow(
        binding.root,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        true,
    )
    val location = IntArray(2)
    // These are the window coordinates of the view's top-left corner. Subtracting the measured
    // content height from y puts the popup's bottom on the view's top, e.g. view y=800, menu 300
    // px, popup y=500.
    getLocationInWindow(location)

    // Измеряем высоту контента
    binding.root.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // Показываем меню над view
    menu.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - binding.root.measuredHeight)
    Log.d("TAG", "showMenu: ${binding.root.height} ${rootView.height}")
    menu.elevation = 10f
    // Устанавливаем прозрачный фон без рамки

    val emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    menu.setBackgroundDrawable(BitmapDrawable(resources, emptyBitmap))

    return menu
}
