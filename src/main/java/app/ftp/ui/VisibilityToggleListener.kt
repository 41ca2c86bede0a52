/*
 * Shows or hides parts of the add-connection form from a checkbox, chosen by action. Action 0
 * shows the key-file picker while checked. Any other action hides the password field and the SAF
 * option while checked and shows them again when cleared.
 */
package app.ftp.ui

import android.view.View
import android.widget.CompoundButton
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AddConnectionBinding

class VisibilityToggleListener(
    private val binding: AddConnectionBinding,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> binding.selectKeyFile.visibility = if (isChecked) View.VISIBLE else View.GONE
            else -> {
                binding.passwordLayout.visibility = if (isChecked) View.GONE else View.VISIBLE
                binding.safIntegration.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }
}
