/*
 * Click handler of the provider buttons. It shows only the option checks of the chosen provider,
 * fills in that provider's default port unless the form is marked edited, and reruns the save
 * check.
 */
package listeners

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

/**
 * The provider buttons of the connection form: 0 FTP, 1 FTPS, 2 SFTP. Each shows the options of its
 * provider and, unless the form is being edited, puts in its default port (21, 990, 22).
 */
class ProviderClickListener(
    private val binding: FragmentAddConnectionBinding,
    private val fragment: AddConnectionFragment,
    private val provider: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: provider 1 shows utf8Check, insecureCheck and tls13Check and hides the three
        // SFTP checks and the key file field.
        fun visibleFor(vararg providers: Int) = if (provider in providers) View.VISIBLE else View.GONE
        binding.utf8Check.visibility = visibleFor(0, 1)
        binding.insecureCheck.visibility = visibleFor(1)
        binding.tls13Check.visibility = visibleFor(1)
        binding.keyAuthCheck.visibility = visibleFor(2)
        binding.utf8OverSshCheck.visibility = visibleFor(2)
        binding.compressCheck.visibility = visibleFor(2)
        binding.keyFileWrapper.visibility =
            if (provider == 2 && binding.keyAuthCheck.isChecked) View.VISIBLE else View.GONE
        // Any provider other than 1 and 2 gets 21.
        if (!fragment.isEditing) {
            binding.port.setText(
                when (provider) {
                    1 -> "990"
                    2 -> "22"
                    else -> "21"
                }
            )
            // setText fires the port's watcher, which sets isEditing to true; clearing it here
            // keeps the default port from counting as the user's edit, so the next provider click
            // can still replace it.
            fragment.isEditing = false
        }
        fragment.updateSaveButton()
    }
}
