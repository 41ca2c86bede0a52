/*
 * Runs an FTP server as a foreground service. onStartCommand posts the notification and then
 * builds and starts the server on a new thread, off the main thread. startServer sets up one
 * anonymous user with write permission, a file system chosen by the root-mode preference and a
 * listener on the stored port. server and destroyed are shared between that thread and onDestroy
 * and are guarded by the service's monitor, so a server that finishes starting after the service
 * was destroyed is stopped at once. The companion answers state and network questions for the
 * screens.
 */
package com.melvalio.ftpservice.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.annotation.Keep
import com.melvalio.ftpservice.ConstantsKt
import com.melvalio.ftpservice.enums.FtpReceiverActions
import com.melvalio.ftpservice.ftp.CommandFactoryFactory
import com.melvalio.ftpservice.manager.NotificationManager
import com.melvalio.ftpservice.server.AndroidFileSystemFactory
import com.melvalio.ftpservice.server.RootFileSystemFactory
import org.apache.ftpserver.ConnectionConfigFactory
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * The FTP server of the "share over Wi-Fi" screen. FtpReceiver starts and stops it; the screen
 * learns its state from the STARTED, STOPPED and FAILED_TO_START broadcasts and from isRunning.
 * Settings are read from the "ftpDataSign" preferences, as FtpServerActivity reads them.
 */
@Keep
class FtpService : Service() {

    /**
     * Null before a start succeeds, after a failed start and after onDestroy.
     */
    private var server: FtpServer? = null

    /**
     * Set by onDestroy; the start thread reads it under the same lock to choose between stopping
     * the new server and broadcasting STARTED.
     */
    private var destroyed = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // instance lets the companion's getInstance and isRunning reach this object.
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationManager().startNotification(this, true)
        // From Android Q on, startForeground is also given the data sync foreground service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(ConstantsKt.FTP_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(ConstantsKt.FTP_ID, notification)
        }
        // A server that exists and has not stopped is left alone, so a repeated start request only
        // posts the notification again.
        if (server == null || server?.isStopped == true) {
            Thread {
                try {
                    startServer()
                    synchronized(this@FtpService) {
                        if (destroyed) {
                            server?.let { if (!it.isStopped) it.stop() }
                            server = null
                        } else {
                            sendState(FtpReceiverActions.STARTED)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to start the FTP server", e)
                    server = null
                    sendState(FtpReceiverActions.FAILED_TO_START)
                    stopSelf()
                }
            }.start()
        }
        // START_NOT_STICKY: if the system kills the process, the service is not created again
        // until something starts it.
        return START_NOT_STICKY
    }

    private fun startServer() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val rootMode = prefs.getBoolean(ConstantsKt.PREFERENCE_ROOTMODE, false)
        val serverFactory = FtpServerFactory()
        val connectionConfigFactory = ConnectionConfigFactory()
        // Anonymous login has to be enabled for the only user, named anonymous, to log in.
        connectionConfigFactory.isAnonymousLoginEnabled = true
        serverFactory.connectionConfig = connectionConfigFactory.createConnectionConfig()

        val user = BaseUser()
        user.name = "anonymous"
        user.homeDirectory = defaultPath(this)
        // WritePermission allows uploads, deletes and renames; without it the user could only
        // read.
        user.authorities = listOf(WritePermission())
        serverFactory.userManager.save(user)

        // The root-mode preference alone chooses between the two file system factories.
        serverFactory.fileSystem = if (rootMode) RootFileSystemFactory() else AndroidFileSystemFactory(this)
        serverFactory.commandFactory = CommandFactoryFactory.create(false)

        val listenerFactory = ListenerFactory()
        // The port comes from the "ftpPort" preference, and 2211 when it is unset.
        listenerFactory.port = prefs.getInt("ftpPort", DEFAULT_PORT)
        serverFactory.addListener("default", listenerFactory.createListener())

        val ftpServer = serverFactory.createServer()
        // start throws when the listener cannot be set up, which the thread turns into
        // FAILED_TO_START; server is assigned only after start returns.
        ftpServer.start()
        server = ftpServer
    }

    private fun sendState(action: FtpReceiverActions) {
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(Intent(action.name).setPackage(packageName))
    }

    override fun onDestroy() {
        // The start thread takes the same lock, so either this block stops the server or the
        // thread sees destroyed afterwards and stops it itself.
        synchronized(this) {
            destroyed = true
            server?.let {
                if (!it.isStopped) it.stop()
            }
            server = null
        }
        instance = null
        sendState(FtpReceiverActions.STOPPED)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "FtpService"
        private const val PREFS_NAME = "ftpDataSign"
        private const val DEFAULT_PORT = 2211

        private var instance: FtpService? = null

        /** The running service, or null when none runs. */
        @JvmStatic
        fun getInstance(): FtpService? = instance

        /** True while a started server has not been stopped. */
        @JvmStatic
        fun isRunning(): Boolean {
            val server = instance?.server ?: return false
            // A suspended server counts as not running.
            return !server.isStopped && !server.isSuspended
        }

        /** The folder shared when the user has no home directory: the primary storage. */
        @JvmStatic
        fun defaultPath(context: Context): String =
            Environment.getExternalStorageDirectory().absolutePath

        /**
         * False when there is no connectivity service or no active network, and otherwise true
         * only when the active network carries Wi-Fi.
         */
        @JvmStatic
        fun isConnectedToWifi(context: Context): Boolean =
            hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)

        /** Wi-Fi, Ethernet or a hotspot's own network: anything a local client can reach. */
        @JvmStatic
        fun isConnectedToLocalNetwork(context: Context): Boolean =
            hasTransport(context, NetworkCapabilities.TRANSPORT_ETHERNET) || getLocalInetAddress(context) != null

        /**
         * Only the active network is checked, not every network the device is connected to.
         */
        private fun hasTransport(context: Context, transport: Int): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(transport)
        }

        /** The first site-local IPv4 address of an interface that is up, or null. */
        @JvmStatic
        fun getLocalInetAddress(context: Context): InetAddress? {
            // A lookup that throws ends here as null, the same as a null result.
            val interfaces = try {
                NetworkInterface.getNetworkInterfaces()
            } catch (e: Exception) {
                null
            } ?: return null
            for (networkInterface in interfaces) {
                // Interfaces that are down, and loopback ones, cannot serve a local client.
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in networkInterface.inetAddresses) {
                    // Site-local covers the private IPv4 ranges; IPv6 and public addresses are
                    // passed over, and the first match wins.
                    if (address is Inet4Address && !address.isLoopbackAddress && address.isSiteLocalAddress) {
                        return address
                    }
                }
            }
            return null
        }
    }
}
