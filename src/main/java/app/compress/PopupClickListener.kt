/*
 * Copies the clicked row's own text into both the format button and the extension label, then
 * closes the popup. The text shown in the row therefore decides the chosen format.
 */
package app.compress

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding

/**
 * One row ([row] 0 to 3) of the compress sheet's format popup: the row's label becomes the chosen
 * format (the button's label and the extension the archive name gets), then the popup closes.
 */
class PopupClickListener(
    private val popupWindow: PopupWindow,
    private val binding: SheetCompressBinding,
    private val row: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // v must be a TextView, or the cast throws before anything is set.
        val format = (v as TextView).text.toString()
        binding.btnFormat.text = format
        binding.txtExtension.text = format
        popupWindow.dismiss()
    }
}
