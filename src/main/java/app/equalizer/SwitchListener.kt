/*
 * Routes a check change to one of three screens chosen by kind: the equalizer on/off switch, a
 * home component switch, or the key-file switch of the add-connection form. Target and extra are
 * cast to types fixed for each kind. A kind paired with the wrong objects throws
 * ClassCastException when the switch changes.
 */
package app.equalizer

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding
import app.databinding.SettingsBinding
import app.model.HomeComponentSwitchModel
import com.bumptech.glide.d_2
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentSwitchView
import consent.FileIcons
import app.audio.FileTypes

class SwitchListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as EqualizerActivity
                val binding = extra as SettingsBinding

                FileIcons.logEvent(if (isChecked) "equalizer_on" else "equalizer_off")
                // Unless all four audio effects exist, nothing changes, not even
                // FileTypes.isEnabled, but the analytics event is still logged.
                if (FileTypes.equalizer != null && FileTypes.bassBoost != null && FileTypes.virtualizer != null && FileTypes.presetReverb != null) {
                    if (isChecked) {
                        // The checked branch passes the activity's blinder to d_2.d, and the
                        // unchecked branch passes the given binding's blinder to d_2.e.
                        val blinder: FrameLayout = (activity.binding as SettingsBinding).blinder
                        d_2.d(blinder)
                        FileTypes.equalizer?.setEnabled(true)
                        // In both branches bass boost and virtualizer follow their own switches
                        // and preset reverb is turned off; only the equalizer follows isChecked.
                        FileTypes.bassBoost?.setEnabled(binding.switchOne.isChecked)
                        FileTypes.virtualizer?.setEnabled(binding.switchThree.isChecked)
                        FileTypes.presetReverb?.setEnabled(false)
                    } else {
                        val blinder: FrameLayout = binding.blinder
                        d_2.e(blinder)
                        FileTypes.equalizer?.setEnabled(false)
                        FileTypes.bassBoost?.setEnabled(binding.switchOne.isChecked)
                        FileTypes.virtualizer?.setEnabled(binding.switchThree.isChecked)
                        FileTypes.presetReverb?.setEnabled(false)
                    }
                    FileTypes.isEnabled = isChecked
                }
            }
            1 -> {
                val switchModel = target as HomeComponentSwitchModel
                val view = extra as HomeComponentSwitchView
                // The model is written only when its value differs, so a value the model already
                // holds is not set again; the view's listener runs every time.
                if (isChecked != switchModel.isSwitchOn.get()) {
                    switchModel.isSwitchOn.set(isChecked)
                }
                view.checkChangeListener.invoke(isChecked)
            }
            else -> {
                val binding = target as FragmentAddConnectionBinding
                val fragment = extra as AddConnectionFragment
                // The key file field shows only while the switch is on, and the save button is
                // rechecked afterwards.
                binding.keyFileWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.updateSaveButton()
            }
        }
    }
}
