package app.compress

import android.view.View
import android.widget.CompoundButton
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding
import chipgroup.ChipSelectionGroup
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.material.chip.Chip
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding

/**
 * type selects how target is cast. A target of the wrong class throws ClassCastException.
 */
class CompressCheckListener(
    private val type: Int,
    private val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val sheetCompressBinding = target as SheetCompressBinding
                with(CompressSheet.Companion) {
                    val constraintLayout = sheetCompressBinding.passLayout
                    com.bumptech.glide.d_2.f(constraintLayout, isChecked)
                }
            }
            1 -> {
                val checkListener = target as Chip
                // Update the owning group's selection before the chip's own listener runs
                val onCheckedStateListener = checkListener.j
                if (onCheckedStateListener != null) {
                    val group = (onCheckedStateListener as H2_2).b as ChipSelectionGroup
                    // check or uncheck returns true only when the group's selection changed, and
                    // only then are listeners notified. Unchecking passes selectionRequired to the
                    // group.
                    if (if (isChecked) group.check(checkListener) else group.uncheck(checkListener, group.selectionRequired)) {
                        group.notifyCheckedChanged()
                    }
                }
                // The chip's own listener runs after the group update, so it sees the new
                // selection.
                val iconOnCheckedChangeListener = checkListener.i
                iconOnCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                val fragmentAddConnectionBinding = target as FragmentAddConnectionBinding
                // Checked hides both the password and SAF fields; unchecked shows both.
                fragmentAddConnectionBinding.passwordLayout.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
                fragmentAddConnectionBinding.safIntegration.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
            }
        }
    }
}
