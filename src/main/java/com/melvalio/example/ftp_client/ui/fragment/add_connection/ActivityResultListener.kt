/*
 * Forwards each activity result to addConnectionFragmentResult in a coroutine on the fragment's
 * lifecycleScope, so that work is cancelled once the fragment's lifecycle is destroyed.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityResultListener(private val fragment: AddConnectionFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.lifecycleScope.launch {
            addConnectionFragmentResult(result, fragment)
        }
    }
}
