/*
 * Handles the result of the key file pick for AddConnectionFragment: it replaces any earlier
 * temporary key with the new copy, then refreshes the save button.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection

import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.melvalio.example.ftp_client.R
import com.melvalio.example.ftp_client.core.utils.FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.schmizz.sshj.userauth.keyprovider.KeyFormat
import net.schmizz.sshj.userauth.keyprovider.KeyProviderUtil

/**
 * The picked key file: copied to a temporary file on the IO dispatcher and kept as the form's key
 * when its format is known; an unknown format is dropped with a message. A cancelled pick changes
 * nothing.
 */
suspend fun addConnectionFragmentResult(result: ActivityResult, fragment: AddConnectionFragment) {
    // Copying and format detection read files, so the whole body runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        result.data?.data?.let { fileUri ->
            fragment.keyFile?.delete()
            fragment.keyFile = FragmentUtils.getStore(fragment).kfm.storeTemp(fileUri)
            if (KeyProviderUtil.detectKeyFileFormat(fragment.keyFile) == KeyFormat.Unknown) {
                fragment.keyFile!!.delete()
                fragment.keyFile = null
                // The Toast must be shown from the main thread.
                fragment.requireActivity().runOnUiThread {
                    Toast.makeText(fragment.requireContext(), R.string.invalid_key_format, Toast.LENGTH_SHORT).show()
                }
            }
            // Runs whether the key was kept or dropped, and it runs on the IO dispatcher.
            fragment.updateSaveButton()
        }
    }
}
