/*
 * Controls and shows a local FTP server that runs as a service. Start and stop requests go out as
 * broadcasts to this package. A receiver that is registered only while the screen is resumed turns
 * the service's STARTED, STOPPED and FAILED_TO_START broadcasts into the button label and the URL
 * text. The URL comes from the device's local address plus the secure flag and port stored in
 * preferences. The copy and share buttons act on that URL text. When the screen opens, it reads
 * the service state directly and may load a native ad.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server

import actions.StartupFactory
import ads.config.isPlacementEnabled
import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.ActionDispatcher
import app.ads3.AdLoader
import app.activity.hasPermissions
import app.activity.isNetworkAvailable
import app.activity.requestPermission
import app.activity.runIfAlive
import app.compat.AppOpenAdHolder
import app.core.AppConstants
import app.core.ui.BaseActivity
import helper.ActivityHelper
import app.core.AppPreferences
import app.ui.helpers.ActionTask
import app.ui.helpers.ToastUtils
import com.melvalio.ftpservice.service.FtpService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityFtpServerBinding

class FtpServerActivity : BaseActivity<ActivityFtpServerBinding>(ActivityFtpServerBinding::inflate) {

    /**
     * Private preferences file that holds the "ftp_secure" flag and the "ftpPort" value read by
     * getServerUrl.
     */
    private val prefs: SharedPreferences by lazy { getSharedPreferences("ftpDataSign", MODE_PRIVATE) }
    /**
     * A single lazy instance is needed, because unregisterReceiver in onPause must get the same
     * object that onResume registered.
     */
    private val receiver: FtpServerReceiver by lazy { FtpServerReceiver() }

    companion object {
        const val DEFAULT_INDEX3 = 0
    }

    override fun onBackPressed() {
        ActivityHelper.handleBackPressed(this) {
            ActivityHelper.exitConfirmEnabled = false
            super.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()

        // Only these three actions are subscribed, so the "STARTED_FROM_TILE" branch in onReceive
        // is reached only if another filter delivers it.
        val filter = IntentFilter()
        filter.addAction("STARTED")
        filter.addAction("STOPPED")
        filter.addAction("FAILED_TO_START")
        // On Android 13 and later, registration goes through AppOpenAdHolder.registerReceiver and
        // its result is only logged. Older versions register directly.
        if(AppConstants.isAndroidTiramisuOrLater()) {
            Log.e("TAG", "onResume: ${AppOpenAdHolder.registerReceiver(this, receiver, filter)}", )
        }else{
            registerReceiver(receiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration in onResume, so broadcasts that arrive while paused never
        // touch the views.
        unregisterReceiver(receiver)
    }

    inner class FtpServerReceiver : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            Log.d("FtpServerReceiver", "onReceive: $action")
            when (action) {
                "STARTED", "STARTED_FROM_TILE" -> {
                    binding.button.text = getString(R.string.stop_server)
                    binding.urlText.text = getServerUrl()
                }

                "STOPPED" -> {
                    binding.button.text = getString(R.string.start_server)
                    binding.urlText.text = ""
                }

                "FAILED_TO_START" -> {
                    binding.urlText.text = ""
                    Toast.makeText(context, com.melvalio.ftpservice.R.string.unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun getServerUrl(): String? {
        val inetAddress = FtpService.getLocalInetAddress(this) ?: return null
        val protocolPrefix =
            if (prefs.getBoolean("ftp_secure", false)) "ftps://" else "ftp://"
        return StringBuilder(protocolPrefix)
            .append(inetAddress.hostAddress)
            .append(':')
            .append(prefs.getInt("ftpPort", 2211))
            .toString()
    }

    override fun ActivityFtpServerBinding.initViews() {
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The button only sends a broadcast. Its label and the URL change later, when the
        // service's reply reaches FtpServerReceiver.
        button.setOnClickListener {
            if (FtpService.isRunning()) {
                val stopIntent =
                    Intent("com.melvalio.ftpservice.receiver.FTPReceiver.ACTION_STOP_FTPSERVER")
                        .setPackage(packageName)
                sendBroadcast(stopIntent)
            } else {
                // Starting needs Wi-Fi or a local network. Otherwise only a toast is shown and
                // nothing is sent.
                if (FtpService.isConnectedToWifi(this@FtpServerActivity) || FtpService.isConnectedToLocalNetwork(this@FtpServerActivity)) {
                    val startIntent =
                        Intent("com.melvalio.ftpservice.receiver.FTPReceiver.ACTION_START_FTPSERVER")
                            .setPackage(packageName)
                    sendBroadcast(startIntent)
                } else {
                    ToastUtils.show(this@FtpServerActivity, 0, getString(R.string.not_connected_to_wifi))
                }
            }
        }
        copyButton.setOnClickListener {
            // The URL text is empty while the server is stopped, so copying does nothing in that
            // state.
            val address = binding.urlText.text.trim().toString()
            if (address.isNotEmpty()) {
                val clip = ClipData.newPlainText(getString(R.string.app_name), address)
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clip)
                ToastUtils.show(
                    this@FtpServerActivity,
                    0,
                    String.format(getString(R.string.server_address_copied), address)
                )
            }
        }
        shareButton.setOnClickListener {
            val address = binding.urlText.text.trim().toString()
            if (address.isNotEmpty()) {
                // Sharing runs as an ActionTask off the main thread, and only for a non-empty
                // address.
                AppConstants.runOffMainThread(ActionTask(address, this@FtpServerActivity))
            }
        }

        // Notification permission exists only from Android 13, so the request is made only there
        // and only if it is not yet granted.
        if (AppConstants.isAndroidTiramisuOrLater() && !hasPermissions(this@FtpServerActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS, this@FtpServerActivity)
        }
    }

    override fun ActivityFtpServerBinding.initListeners() {
        // Broadcasts sent while this screen was not resumed were missed, so the initial label and
        // URL come from FtpService.isRunning instead.
        if (FtpService.isRunning()) {
            button.text = getString(R.string.stop_server)
            urlText.text = getServerUrl()
        } else {
            button.text = getString(R.string.start_server)
        }
        // The native ad loads only when the network is up, the MANAGE_NATIVE placement is enabled
        // and the user is not premium. In every other case the ad container is hidden.
        if (isNetworkAvailable(this@FtpServerActivity) && isPlacementEnabled(AdPlacement.MANAGE_NATIVE) && !AppPreferences.isPremium()) {
            AdLoader.load(this@FtpServerActivity, AdIdManager.getDisplayAdId(AdPlacement.MANAGE_NATIVE), { ad ->
                runIfAlive(this@FtpServerActivity, ActionDispatcher(9, this@FtpServerActivity, ad))
            }, StartupFactory(26))
        } else {
            // No ad to show: hide the ad container
            com.bumptech.glide.d_2.d(binding.dialogButtons.root as ConstraintLayout)
        }
    }

}
