/*
 * Shows or hides parts of a form when a checkable button changes, with the constructor's type
 * choosing the form. Type 0 treats target as a SheetCompressBinding and passes its passLayout and
 * the checked state to d_2.f. Any other type treats target as an AddConnectionBinding and shows
 * passwordLayout and safIntegration only while the button is unchecked.
 */
package app.compress

import android.view.View
import android.widget.CompoundButton
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AddConnectionBinding as FragmentAddConnectionBinding

class CompressCheckListener(
    private val type: Int,
    private val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // If type and target are paired wrongly, this cast throws ClassCastException when
                // the box is toggled.
                val sheetCompressBinding = target as SheetCompressBinding
                with(CompressSheet.Companion) {
                    val constraintLayout = sheetCompressBinding.passLayout
                    com.bumptech.glide.d_2.f(constraintLayout, isChecked)
                }
            }
            else -> {
                val fragmentAddConnectionBinding = target as FragmentAddConnectionBinding
                fragmentAddConnectionBinding.passwordLayout.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
                fragmentAddConnectionBinding.safIntegration.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
            }
        }
    }
}
