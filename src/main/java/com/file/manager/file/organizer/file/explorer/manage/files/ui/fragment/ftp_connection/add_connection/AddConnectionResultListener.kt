/*
 * Receives an activity result and passes it, with the fragment, to handleResult inside a
 * coroutine.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.add_connection

import androidx.activity.result.ActivityResultCallback as ResultCallback
import com.melvalio.example.ftp_client.ui.fragment.add_connection.addConnectionFragmentResult as handleResult
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

class AddConnectionResultListener(
    val fragment: AddConnectionFragment
) : ResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The coroutine runs on the fragment's lifecycleScope, so it is cancelled once that
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            handleResult(result, fragment)
        }
    }
}
