/*
 * Handles clicks on the add-connection screen, with the behavior chosen by the action code: 0
 * opens a system chooser to pick a file through the fragment's launcher, 1 checks the form and
 * saves a connection, and any other code only asks the fragment to refresh. Saving reads every
 * field from the binding and maps the selected tab to a provider. It then builds a
 * ConnectionEntity and passes it to the view model's insertConnection, reusing the fragment's
 * connectionId when one is set and 0 otherwise. Finally it may move a key file into place,
 * invalidates the store's client and refreshes.
 */
package app.ftp.ui

import android.content.Intent
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AddConnectionBinding
import app.ui.helpers.ToastUtils
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.core.utils.FragmentUtils
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

class AddConnectionClickListener(
    private val fragment: AddConnectionFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "*/*" }
                fragment.activityLauncher.launch(Intent.createChooser(intent, fragment.getString(R.string.select_file)))
            }
            1 -> {
                // When the binding is null, the whole save branch does nothing.
                val binding = fragment.binding as AddConnectionBinding?
                binding?.let {
                    // Checks run in order: name, host, port, then username and password. The first
                    // blank field shows its toast and returns, so nothing is saved and no refresh
                    // happens.
                    if (it.name.text.isNullOrBlank()) {
                        fragment.activity?.let { a -> ToastUtils.show(a, 0, fragment.getString(R.string.name_put)) }
                        return
                    }
                    
                    if (it.host.text.isNullOrBlank()) {
                        fragment.activity?.let { a -> ToastUtils.show(a, 0, fragment.getString(R.string.host_put)) }
                        return
                    }
                    
                    if (it.port.text.isNullOrBlank()) {
                        fragment.activity?.let { a -> ToastUtils.show(a, 0, fragment.getString(R.string.port_put)) }
                        return
                    }
                    
                    // Tab position 1 maps to FTPS below, so only FTPS requires a username and
                    // password at this step.
                    if (it.tabLayout.selectedTabPosition == 1 && it.username.text.isNullOrBlank()) {
                        fragment.activity?.let { a -> ToastUtils.show(a, 0, fragment.getString(R.string.user_put)) }
                        return
                    }

                    if (it.tabLayout.selectedTabPosition == 1 && it.password.text.isNullOrBlank()) {
                        fragment.activity?.let { a -> ToastUtils.show(a, 0, fragment.getString(R.string.password_put)) }
                        return
                    }


                    // Positions 0, 1 and 2 map to FTP, FTPS and SFTP, and any other position falls
                    // back to FTP.
                    val provider = when (it.tabLayout.selectedTabPosition) {
                        0 -> Provider.FTP
                        1 -> Provider.FTPS
                        2 -> Provider.SFTP
                        else -> Provider.FTP
                    }

                    // The key-file checkbox counts only for SFTP, so a box left checked is ignored
                    // for FTP and FTPS.
                    val useKeyFile = it.useKeyFile.isChecked && provider == Provider.SFTP
                    // When anonymous is checked, the password is saved empty, SAF integration is
                    // forced off and askPassword is set to true.
                    val isAnonymous = it.anonymous.isChecked

                    // For FTP an empty username becomes "anonymous"; FTPS and SFTP keep the text
                    // as typed.
                    val users = if (provider == Provider.FTP) {
                        if (it.username.text.toString().isEmpty()) "anonymous" else it.username.text.toString()
                    } else {
                        it.username.text.toString()
                    }

                    // A non-null connectionId puts that id into the entity; otherwise the entity
                    // is built with id 0.
                    val existingId = fragment.connectionId

                    if (existingId != null) {
                        val user = if (provider == Provider.FTP) {
                            if (it.username.text.toString().isEmpty()) "anonymous" else it.username.text.toString()
                        } else {
                            it.username.text.toString()
                        }

                        // toInt throws NumberFormatException when the port text is not a whole
                        // number, for example "21a".
                        val updateConn = ConnectionEntity(
                            id = existingId,
                            title = it.name.text.toString(),
                            server = it.host.text.toString(),
                            port = it.port.text.toString().toInt(),
                            username = user,
                            privateKey = useKeyFile,
                            password = if (isAnonymous) "" else it.password.text.toString(),
                            type = provider,
                            implicit = it.implicit.isChecked,
                            utf8 = it.utf8.isChecked,
                            passive = it.passive.isChecked,
                            privateData = it.privateData.isChecked,
                            startDirectory = it.remotePath.text.toString(),
                            safIntegration = if (isAnonymous) false else it.safIntegration.isChecked,
                            askPassword = isAnonymous
                        )
                        // An existing connection is also written through insertConnection, with
                        // its id carried in the entity.
                        fragment.viewModel.insertConnection(updateConn)
                    } else {
                        val insertConn = ConnectionEntity(
                            id = 0,
                            title = it.name.text.toString(),
                            server = it.host.text.toString(),
                            port = it.port.text.toString().toInt(),
                            username = users,
                            privateKey = useKeyFile,
                            password = if (isAnonymous) "" else it.password.text.toString(),
                            type = provider,
                            implicit = it.implicit.isChecked,
                            utf8 = it.utf8.isChecked,
                            passive = it.passive.isChecked,
                            privateData = it.privateData.isChecked,
                            startDirectory = it.remotePath.text.toString(),
                            safIntegration = if (isAnonymous) false else it.safIntegration.isChecked,
                            askPassword = isAnonymous
                        )
                        fragment.viewModel.insertConnection(insertConn)
                    }

                    // The key file is moved only when useKeyFile is true, which requires SFTP and
                    // the checkbox.
                    if (useKeyFile) {
                        val store = FragmentUtils.getStore(fragment)
                        // Both keyFile and connectionId must be non-null here, or this throws.
                        store.kfm.tempToFinal(fragment.keyFile!!, fragment.connectionId!!)
                    }


                    // The client invalidation and the refresh run after either save path, whether
                    // or not a key file was used.
                    FragmentUtils.getStore(fragment).invalidateClient()
                    fragment.postRefresh()
                }
            }
            else -> fragment.postRefresh()
        }
    }
}
