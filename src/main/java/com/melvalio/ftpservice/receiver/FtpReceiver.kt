/*
 * Turns the start and stop broadcasts into starting or stopping FtpService, and copies the
 * broadcast's extras onto the service intent.
 */
package com.melvalio.ftpservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.annotation.Keep

import com.melvalio.ftpservice.service.FtpService

@Keep
class FtpReceiver : BroadcastReceiver() {

    private val TAG = "FtpReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        // Copying the extras passes any options sent with the broadcast on to the service.
        val startServerIntent = Intent(context, FtpService::class.java).putExtras(intent)
        runCatching {
            when {
                // A start request is ignored while the service is already running. Any other
                // action matches neither branch and does nothing.
                intent.action == "com.melvalio.ftpservice.receiver.FTPReceiver.ACTION_START_FTPSERVER" && !FtpService.isRunning() -> {
                    context.startService(startServerIntent)
                }
                intent.action == "com.melvalio.ftpservice.receiver.FTPReceiver.ACTION_STOP_FTPSERVER" -> context.stopService(startServerIntent)
            }
        }.onFailure { Log.e(TAG, "Failed to start/stop on intent ${it.message}") }
    }
}
