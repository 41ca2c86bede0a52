/*
 * Click handler for the PIN lock screen, one instance per button role. Mode 0 deletes the last
 * entered digit. Mode 1 navigates to the forgotSecCode destination. Any other mode finishes the
 * hosting activity.
 */
package app.pinlock

import android.view.View
import app.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPinLockBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin.PinLockFragment

class PinLockClickListener(val fragment: PinLockFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Returns quietly if the view binding is already cleared.
                val binding = fragment.binding as FragmentPinLockBinding? ?: return
                // An empty PIN is left as it is; otherwise "1234" becomes "123" in both the
                // fragment state and pinView.
                if (fragment.enteredPin.isNotEmpty()) {
                    val newPin = fragment.enteredPin.substring(0, fragment.enteredPin.length - 1)
                    fragment.enteredPin = newPin
                    binding.pinView.setText(newPin)
                }
            }
            1 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.forgotSecCode, null)
            }
            else -> {
                // activity is null once the fragment is detached, and then nothing happens.
                fragment.activity?.finish()
            }
        }
    }
}
