/*
 * Pads a view by the insets of the type mask passed to getInsets. It returns the insets unchanged
 * instead of consuming them.
 */
package app.core.ui

import android.view.View
import com.github.barteksc.pdfviewer.ShowDialogInterface
import androidx.core.view.WindowInsetsCompat

class EdgeInsetsListener(val mode: Int) : androidx.core.view.OnApplyWindowInsetsListener,
    ShowDialogInterface {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Apply the window insets as padding of the view.
        val m = insets.getInsets(647)
        v.setPadding(m.left, m.top, m.right, m.bottom)
        return insets
    }

    override fun ShowDialog(status: Boolean?) {
    }
}
