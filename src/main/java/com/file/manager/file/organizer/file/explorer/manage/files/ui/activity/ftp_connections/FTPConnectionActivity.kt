/*
 * Runs the FTP client screen around a StateStore tied to this activity's lifecycleScope. Once the
 * binding is ready it gives the store a trust manager, key file manager and key verifier, and it
 * exits the client when the activity is destroyed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections

import androidx.lifecycle.lifecycleScope
import app.core.ui.BaseSelectionActivity
import com.melvalio.example.ftp_client.core.providers.ftps.MemorizingTrustManager
import com.melvalio.example.ftp_client.core.providers.sftp.KeyFileManager
import com.melvalio.example.ftp_client.core.providers.sftp.KeyVerifier
import com.melvalio.example.ftp_client.ui.states.StateStore
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityFtpConnectionBinding

class FTPConnectionActivity : BaseSelectionActivity<ActivityFtpConnectionBinding>(
    ActivityFtpConnectionBinding::inflate
) {

    /**
     * Built at construction time, but its mtm, kfm and kv fields are filled only in afterBind, so
     * code that reads them must run after binding.
     */
    val state = StateStore(lifecycleScope)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun afterBind(binding: ActivityFtpConnectionBinding) { with(binding) {
        state.mtm = MemorizingTrustManager(this@FTPConnectionActivity)
        state.kfm = KeyFileManager(this@FTPConnectionActivity)
        state.kv = KeyVerifier(this@FTPConnectionActivity)
    }}
    override fun onDestroy() {
        super.onDestroy()
        state.exitClient()
    }

}
