package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import java.io.File
import kotlinx.coroutines.flow.first
import java.net.ServerSocket
import java.nio.file.Files
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import androidx.navigation.fragment.NavHostFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.ftp.DeleteServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.server.RenameServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.ftp_menu.FTPServerMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.server_error.ServerErrorSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** F2: the FTP client keeps connections and browses a server (a local Apache FtpServer on a free port). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class FTPConnectionActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val remote: File = Files.createTempDirectory("ftp-home").toFile()
    private val port = ServerSocket(0).use { it.localPort }
    private lateinit var server: FtpServer

    @Before fun startServer() = serve()

    /** Starts the local server for "user", who may write with [password], over TLS when [tls] is given. */
    private fun serve(password: String = "secret", tls: org.apache.ftpserver.ssl.SslConfiguration? = null) {
        val factory = FtpServerFactory()
        factory.userManager.save(BaseUser().apply {
            name = "user"; this.password = password; homeDirectory = remote.absolutePath; authorities = listOf(WritePermission())
        })
        factory.addListener("default", ListenerFactory().apply { port = this@FTPConnectionActivityTest.port; sslConfiguration = tls }.createListener())
        server = factory.createServer().apply { start() }
    }

    @After fun tearDown() {
        server.stop()
        remote.deleteRecursively()
        org.koin.core.context.stopKoin()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun addsAConnectionAndBrowsesItsFiles() {
        File(remote, "report.txt").writeText("remote")
        File(remote, "photos").mkdir()
        val activity = Robolectric.buildActivity(FTPConnectionActivity::class.java, app.createIntentWithExtras(FTPConnectionActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.name).text = "Local"
        activity.findViewById<TextView>(R.id.host).text = "localhost"
        activity.findViewById<TextView>(R.id.port).text = port.toString()
        activity.findViewById<TextView>(R.id.username).text = "user"
        activity.findViewById<TextView>(R.id.password).text = "secret"
        activity.findViewById<View>(R.id.save_button).performClick()
        waitUntil { activity.findViewById<View>(R.id.name) == null && texts(activity.window.decorView).contains("Local") }
        assertEquals(setOf("Local", "localhost"), texts(activity.findViewById(R.id.recyclerView)).toSet())

        activity.findViewById<ViewGroup>(R.id.recyclerView).getChildAt(0).performClick()
        waitUntil { texts(activity.window.decorView).contains("report.txt") }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("report.txt", "photos")))
        assertFalse(activity.findViewById<View>(R.id.button14).isShown) // nothing to paste

        // the explorer sets no refresh listener, so a pull on its list starts no spinner
        val refresh = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
        fun drag(action: Int, y: Int) = refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f, y.toFloat(), 0))
        drag(android.view.MotionEvent.ACTION_DOWN, 10)
        for (y in 10..810 step 40) drag(android.view.MotionEvent.ACTION_MOVE, y)
        drag(android.view.MotionEvent.ACTION_UP, 810)
        assertFalse(refresh.isRefreshing)
    }

    /** Saves a connection to the local server over [provider] and taps its row in the connection list. */
    private fun tapSaved(provider: Provider = Provider.FTP): FTPConnectionActivity {
        val repo = org.koin.core.context.GlobalContext.get().get<repository.ConnectionRepository>()
        kotlinx.coroutines.runBlocking { repo.connectionDao.insert(ConnectionEntity(name = "Local", host = "localhost", port = port,
            username = "user", keyAuth = false, password = "secret", provider = provider, utf8 = false, insecure = false,
            tls13 = false, utf8OverSsh = false, path = "", compress = false, anonymous = false)) }
        val activity = Robolectric.buildActivity(FTPConnectionActivity::class.java, app.createIntentWithExtras(FTPConnectionActivity::class.java)).setup().get()
        waitUntil { activity.findViewById<ViewGroup>(R.id.recyclerView)?.childCount == 1 }
        activity.findViewById<ViewGroup>(R.id.recyclerView).getChildAt(0).performClick()
        return activity
    }

    /** Opens a saved connection to the local server, as a tap on its row does, once its files show. */
    private fun browse(): FTPConnectionActivity = tapSaved().also { activity -> waitUntil { texts(activity.window.decorView).contains("report.txt") } }

    private fun explore(activity: FTPConnectionActivity) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<ConnectionExploreFragment>().single()

    /** Long-presses the row showing [name] and opens the more-menu of the selection bar. */
    private fun moreMenuFor(activity: FTPConnectionActivity, name: String): ServerMoreMenuSheet {
        val rows = activity.findViewById<ViewGroup>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in texts(it) }.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("More", "Copy", "Move", "Delete"), activity.barWords())
        activity.findViewById<View>(R.id.actionButton1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return explore(activity).childFragmentManager.fragments.filterIsInstance<ServerMoreMenuSheet>().single()
    }

    @Test
    fun renamesAndDeletesRemoteFilesFromTheSelectionMenu() {
        File(remote, "report.txt").writeText("remote")
        File(remote, "old.txt").writeText("old")
        val activity = browse()

        moreMenuFor(activity, "report.txt").binding!!.btnRename.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rename = explore(activity).childFragmentManager.fragments.filterIsInstance<RenameServerSheet>().single().binding!!
        rename.edtEmail.setText("summary.txt")
        rename.positiveButton.performClick()
        waitUntil { texts(activity.window.decorView).contains("summary.txt") }
        assertEquals(setOf("summary.txt", "old.txt"), remote.list()!!.toSet())

        moreMenuFor(activity, "old.txt").binding!!.btnDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        explore(activity).childFragmentManager.fragments.filterIsInstance<DeleteServerSheet>().single().binding!!.btnDelete.performClick()
        waitUntil { !texts(activity.window.decorView).contains("old.txt") }
        assertEquals(setOf("summary.txt"), remote.list()!!.toSet())
    }

    @Test
    fun backEndsASelectionAndTheToolbarsUpLeavesNoBarBehind() {
        File(remote, "report.txt").writeText("remote")
        val activity = browse()
        fun select() = activity.findViewById<ViewGroup>(R.id.recyclerView).getChildAt(0).performLongClick().also { shadowOf(Looper.getMainLooper()).idle() }
        select()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.homeBottomMenu).isShown)
        assertTrue(explore(activity).isResumed)

        select()
        assertTrue(activity.findViewById<View>(R.id.homeBottomMenu).isShown)
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        waitUntil { texts(activity.window.decorView).contains("localhost") }
        assertFalse(activity.findViewById<View>(R.id.homeBottomMenu).isShown)
    }

    @Test
    fun opensAFolderAndDownloadsAFileToViewIt() {
        File(remote, "report.txt").writeText("remote")
        File(remote, "photos").mkdir()
        File(remote, "photos/notes.txt").writeText("inside")
        val activity = browse()
        val rows = activity.findViewById<ViewGroup>(R.id.recyclerView)
        fun tap(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in texts(it) }.performClick()

        tap("photos")
        waitUntil { texts(rows) == listOf("notes.txt") || "notes.txt" in texts(rows) }
        tap("notes.txt")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, opened.component?.className)
        assertEquals("inside", File(opened.getStringExtra("path")!!).readText())
    }

    @Test
    fun aFileGoneFromTheServerOpensNothingAndKeepsNoEmptyCopy() {
        File(remote, "report.txt").writeText("remote")
        val activity = browse()
        File(remote, "report.txt").delete() // another client removed it meanwhile
        val rows = activity.findViewById<ViewGroup>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "report.txt" in texts(it) }.performClick()
        var shown = false
        waitUntil {
            val open = explore(activity).childFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment }
            shown = shown || open
            shown && !open
        }

        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(File(activity.filesDir, "report.txt").exists())
    }

    @Test
    fun pastesLocalFilesIntoTheServerFolder() {
        File(remote, "report.txt").writeText("remote")
        val local = File(app.filesDir, "upload.txt").apply { writeText("from phone") }
        val state = org.koin.core.context.GlobalContext.get().get<app.transfer.CopyMoveState>()
        ui.viewmodel.CopyMoveViewModel(state).setCopyMoveSources(Triple(true, CopyMoveType.INTERNAL_STORAGE, listOf(local.absolutePath)))
        val activity = browse()

        assertTrue(activity.findViewById<View>(R.id.button14).isShown)
        activity.findViewById<View>(R.id.button14).performClick()
        waitUntil { File(remote, "upload.txt").exists() && "upload.txt" in texts(activity.findViewById(R.id.recyclerView)) }
        assertEquals("from phone", File(remote, "upload.txt").readText())
        assertFalse(activity.findViewById<View>(R.id.button14).isShown) // the paste is over
        assertTrue(local.exists())
    }

    private fun saved() = kotlinx.coroutines.runBlocking {
        org.koin.core.context.GlobalContext.get().get<repository.ConnectionRepository>().connectionDao.get().first()
    }

    @Test
    fun editsAndDeletesASavedConnectionFromItsMenu() {
        File(remote, "report.txt").writeText("remote")
        val activity = browse()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.iv_more) != null }
        fun menu() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<FTPServerMenuSheet>().single()

        activity.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Edit", menu().binding!!.btChooseFolder.text.toString())
        menu().binding!!.btChooseFolder.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.name)?.text?.toString() == "Local" }
        activity.findViewById<TextView>(R.id.name).text = "Office"
        activity.findViewById<View>(R.id.save_button).performClick()
        waitUntil { saved().singleOrNull()?.name == "Office" && activity.findViewById<View>(R.id.iv_more) != null }
        assertEquals(port, saved().single().port)

        activity.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        menu().binding!!.btStopServer.performClick()
        waitUntil { saved().isEmpty() && activity.findViewById<ViewGroup>(R.id.recyclerView).childCount == 0 }
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.recyclerView).childCount)
    }

    @Test
    fun aRefusedLoginShowsTheServerErrorSheet() {
        server.stop()
        serve(password = "other")
        File(remote, "report.txt").writeText("remote")
        val activity = tapSaved()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { nav.childFragmentManager.fragments.any { it is ConnectionExploreFragment && it.childFragmentManager.fragments.any { f -> f is ServerErrorSheet } } }

        assertTrue(explore(activity).childFragmentManager.fragments.any { it is ServerErrorSheet })
        assertFalse("report.txt" in texts(activity.window.decorView))
    }

    @Test
    fun anFtpsServerWithAnUnknownCertificateIsBrowsedOnlyOnceTheUserTrustsIt() {
        server.stop()
        val keys = File(remote.parentFile, "ftps-$port.p12")
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "ftp", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret")
            .inheritIO().start().waitFor()
        serve(tls = org.apache.ftpserver.ssl.SslConfigurationFactory().apply { keystoreFile = keys; keystorePassword = "secret" }.createSslConfiguration())
        keys.delete()
        File(remote, "report.txt").writeText("remote")
        val activity = tapSaved(Provider.FTPS)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true || "report.txt" in texts(activity.window.decorView) }

        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse("report.txt" in texts(activity.window.decorView))
        assertTrue(texts(ask.window!!.decorView).any { "CN=localhost" in it })
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "report.txt" in texts(activity.window.decorView) }
        assertTrue("report.txt" in texts(activity.window.decorView))
    }

    /** The new-connection form, as the list's add button opens it. */
    private fun newForm(): FTPConnectionActivity {
        val activity = Robolectric.buildActivity(FTPConnectionActivity::class.java, app.createIntentWithExtras(FTPConnectionActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun saveIsOfferedOnlyWithNameHostPortAndAKeyForSftpKeyAuth() {
        val activity = newForm()
        val save = activity.findViewById<View>(R.id.save_button)
        assertFalse(save.isClickable)

        activity.findViewById<TextView>(R.id.name).text = "Local"
        activity.findViewById<TextView>(R.id.host).text = "localhost"
        assertFalse(save.isClickable)
        activity.findViewById<TextView>(R.id.port).text = "21"
        assertTrue(save.isClickable)

        activity.findViewById<View>(R.id.sftp_button).performClick()
        activity.findViewById<android.widget.CheckBox>(R.id.key_auth_check).isChecked = true
        assertFalse(save.isClickable)
        activity.findViewById<View>(R.id.ftp_button).performClick()
        activity.findViewById<android.widget.CheckBox>(R.id.key_auth_check).isChecked = false
        activity.findViewById<android.widget.CheckBox>(R.id.key_auth_check).isChecked = true
        assertTrue(save.isClickable)
    }

    @Test
    fun aNewSftpFormFillsItsPortAndKeepsTheKeyUnderTheSavedConnection() {
        val activity = newForm()
        // The form takes its id from the database as it opens, well before a user can save.
        waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            .fragments.filterIsInstance<com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment>().single().connectionId != null }
        activity.findViewById<View>(R.id.sftp_button).performClick()
        assertEquals("22", activity.findViewById<TextView>(R.id.port).text.toString())

        activity.findViewById<TextView>(R.id.name).text = "Box"
        activity.findViewById<TextView>(R.id.host).text = "localhost"
        activity.findViewById<TextView>(R.id.username).text = "user"
        activity.findViewById<android.widget.CheckBox>(R.id.key_auth_check).isChecked = true
        val key = File(app.cacheDir, "id_rsa").apply { writeText("-----BEGIN OPENSSH PRIVATE KEY-----\nAAAA\n-----END OPENSSH PRIVATE KEY-----\n") }
        activity.findViewById<View>(R.id.select_key_file_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(key)))
        waitUntil { activity.findViewById<View>(R.id.save_button).isClickable }
        activity.findViewById<View>(R.id.save_button).performClick()

        val keys = File(app.filesDir, "keys")
        waitUntil { saved().isNotEmpty() && keys.list()?.isNotEmpty() == true }
        assertEquals(listOf("key_${saved().single().id}"), keys.list()!!.toList())
        assertEquals(22, saved().single().port)
    }
}
