/*
 * Shows a form for creating or editing an FTP, FTPS or SFTP connection and saves it through the
 * view model. bindViews picks the mode and either loads an existing connection or reserves the
 * next id. Listeners on the fields and checkboxes call updateSaveButton, which decides whether the
 * save button is clickable. The picker callback stores a chosen key file temporarily and keeps it
 * only if sshj recognises its format. storeConnection then writes the entity and moves that key
 * file using the shared connectionId, so both picker state and id state are shared across these
 * methods.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melvalio.example.ftp_client.R
import com.melvalio.example.ftp_client.core.base.BaseFragment
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.core.utils.FragmentUtils
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding
import net.schmizz.sshj.userauth.keyprovider.KeyProviderUtil as KeyFormatDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FieldTextWatcher
import listeners.HostTextWatcher
import listeners.ProviderClickListener
import net.schmizz.sshj.userauth.keyprovider.KeyFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class AddConnectionFragment : BaseFragment<FragmentAddConnectionBinding>(
    AddConnectionBinder::bind,
    R.layout.fragment_add_connection) {

    /**
     * Stores the id the save reuses: the edited connection's id, or the value from nextId for a
     * new one.
     */
    val viewModel: AddConnectionViewModel by viewModel()
    var connectionId: Int? = null
    var isEditing: Boolean = false
    /**
     * Holds the temporary key file from the last valid pick; it is null until then and after an
     * unrecognised pick.
     */
    var keyFile: File? = null

    /**
     * A cancelled pick gives no data URI, so nothing changes. A new pick deletes the previous
     * temporary file before storing the new one, so at most one temporary key is kept.
     */
    val activityLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    result.data?.data?.let { fileUri ->
                        keyFile?.delete()
                        keyFile = FragmentUtils.getStore(this@AddConnectionFragment).kfm
                            .storeTemp(fileUri)
                        // If sshj returns KeyFormat.Unknown, the stored copy is deleted and
                        // forgotten, and a toast is posted on the UI thread because this block
                        // runs on the IO dispatcher.
                        if (KeyFormatDetector.detectKeyFileFormat(keyFile) == KeyFormat.Unknown) {
                            keyFile!!.delete()
                            keyFile = null
                            requireActivity().runOnUiThread {
                                Toast.makeText(requireContext(), R.string.invalid_key_format, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Switches to Main because updateSaveButton touches views. It runs after
                        // both outcomes, so a rejected key makes the save button unclickable
                        // again.
                        withContext(Dispatchers.Main) { updateSaveButton() }
                    }
                }
            }
        }

    override fun FragmentAddConnectionBinding.onBindingCreated() {
        port.addTextChangedListener(HostTextWatcher(this@AddConnectionFragment))
        // Each provider button passes its own index to ProviderClickListener: 0 for FTP, 1 for
        // FTPS and 2 for SFTP.
        ftpButton.setOnClickListener(ProviderClickListener(this, this@AddConnectionFragment, 0))
        ftpsButton.setOnClickListener(ProviderClickListener(this, this@AddConnectionFragment, 1))
        sftpButton.setOnClickListener(ProviderClickListener(this, this@AddConnectionFragment, 2))
        selectKeyFileButton.setOnClickListener {
            activityLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))
        }
        keyAuthCheck.setOnCheckedChangeListener { _, isChecked ->
            keyFileWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
            updateSaveButton()
        }
        // Only the password field is disabled here. storeConnection also blanks the password and
        // forces compress off when anonymous is checked.
        anonymousCheck.setOnCheckedChangeListener { _, isChecked ->
            passwordLayout.isEnabled = !isChecked
        }
        saveButton.setOnClickListener(AddConnectionClickListener(this@AddConnectionFragment))
        // This must follow setOnClickListener, because Android makes a view clickable when a click
        // listener is set. The form therefore starts unsaveable until the fields are filled.
        saveButton.isClickable = false
    }

    override fun FragmentAddConnectionBinding.bindViews() {
        // A "connection" argument means edit mode. The stored connection fills the form, and its
        // id is kept so that saving reuses it. A new form takes the next id, which its row and
        // its key file then share.
        val id = arguments?.takeIf { it.containsKey("connection") }?.getInt("connection")
        if (id != null) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
            this@AddConnectionFragment.binding?.let { binding ->
                lifecycleScope.launch {
                    // The form is filled asynchronously after bindViews returns. updateSaveButton
                    // runs last so the checkbox and provider state are included. In edit mode
                    // keyFile starts null, so a stored SFTP connection with key auth cannot be
                    // saved until a key is picked again.
                    viewModel.loadConnection(id) { connection ->
                        binding.name.setText(connection.name)
                        binding.host.setText(connection.host)
                        binding.port.setText(connection.port.toString())
                        binding.username.setText(connection.username)
                        binding.password.setText(connection.password)
                        binding.path.setText(connection.path)
                        // These ids match ftpsButton, sftpButton and ftpButton in the binder; any
                        // other provider selects the FTP button.
                        binding.providerGroup.check(
                            when (connection.provider) {
                                Provider.FTPS -> 2131363374
                                Provider.SFTP -> 2131363376
                                else -> 2131363373
                            }
                        )
                        binding.keyAuthCheck.isChecked = connection.keyAuth
                        binding.utf8Check.isChecked = connection.utf8
                        binding.insecureCheck.isChecked = connection.insecure
                        binding.tls13Check.isChecked = connection.tls13
                        binding.utf8OverSshCheck.isChecked = connection.utf8OverSsh
                        binding.compressCheck.isChecked = connection.compress
                        binding.anonymousCheck.isChecked = connection.anonymous
                        updateSaveButton()
                    }
                }
            }
            connectionId = id
        } else lifecycleScope.launch { connectionId = viewModel.nextId() }
        isEditing = id != null

        listOf(name, host, username, password)
            .forEach { editText ->
                editText.addTextChangedListener(FieldTextWatcher(this@AddConnectionFragment))
            }
    }

    // Saves the form as a connection and moves a selected key file to its final place.
    fun storeConnection() {
        binding?.let { binding ->
            lifecycleScope.launch(Dispatchers.IO) {
                // getCheckedButtonId returns View.NO_ID when no button is checked, which falls to
                // the else branch, so an empty selection saves as FTP.
                val provider = when (binding.providerGroup.checkedButtonId) {
                    2131363373 -> Provider.FTP
                    2131363374 -> Provider.FTPS
                    2131363376 -> Provider.SFTP
                    else -> Provider.FTP
                }
                // Key auth counts only for SFTP. For example, a checked key box with FTPS selected
                // saves keyAuth false and skips the key move.
                val keyAuth = binding.keyAuthCheck.isChecked && provider == Provider.SFTP
                val anonymous = binding.anonymousCheck.isChecked

                viewModel.insertConnection(
                    ConnectionEntity(
                    id = connectionId ?: 0,
                    name = binding.name.text.toString(),
                    host = binding.host.text.toString(),
                    port = binding.port.text.toString().toInt(),
                    username = binding.username.text.toString(),
                    keyAuth = keyAuth,
                    password = if (!anonymous) binding.password.text.toString() else "",
                    provider = provider,
                    utf8 = binding.utf8Check.isChecked,
                    insecure = binding.insecureCheck.isChecked,
                    tls13 = binding.tls13Check.isChecked,
                    utf8OverSsh = binding.utf8OverSshCheck.isChecked,
                    path = binding.path.text.toString(),
                    compress = !anonymous && binding.compressCheck.isChecked,
                    anonymous = anonymous
                    )
                )

                // The key is moved only after insertConnection returns. The double-bang operators
                // require that a key was picked and that connectionId has been set.
                if (keyAuth) {
                    FragmentUtils.getStore(this@AddConnectionFragment).kfm
                .tempToFinal(keyFile!!, connectionId!!)
                }
                FragmentUtils.getStore(this@AddConnectionFragment).invalidateClient()
            }
        }
    }

    /**
     * Example: name "a", host "h", port "21", SFTP selected, key box checked and no key picked
     * makes the last clause false, so the button stays unclickable. Unchecking the key box or
     * choosing FTP makes it clickable.
     */
    fun updateSaveButton() {
        binding?.run {
            saveButton.isClickable =
                !name.text.isNullOrBlank() &&
                        !host.text.isNullOrBlank() &&
                        !port.text.isNullOrBlank() &&
                        (!keyAuthCheck.isChecked ||
                                providerGroup.checkedButtonId != 2131363376 ||
                                keyFile != null)
        }
    }

    /** Leaves the form for the connection list, which shows the saved connections. */
    fun postRefresh() {
        findNavController().navigateUp()
    }

    companion object {
        /** Fragment result key the connections list sends when the user asks for a new connection. */
        const val EventBusKey = "add_connection_request"
    }
}
