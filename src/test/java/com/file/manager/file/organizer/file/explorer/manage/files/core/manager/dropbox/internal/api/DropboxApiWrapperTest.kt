/*
 * Runs DropboxApiWrapper under Robolectric against a local server whose files live in a temporary
 * directory, so each assertion can check the real files on disk. Setup points the Dropbox host
 * property and the default HTTPS socket factory at that server before the wrapper is built.
 * Teardown closes the server and undoes both settings, so no test leaks these process-wide values
 * into the next.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.LocalDropboxServer
import com.dropbox.core.oauth.DbxCredential
import file.model.FileDirItem
import java.io.File
import javax.net.ssl.HttpsURLConnection
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** F4: the Dropbox calls that pasting into Dropbox rests on, against the local Dropbox stand-in. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DropboxApiWrapperTest {
    private val dropboxDir = createTempDirectory("dropbox").toFile()
    private val server = LocalDropboxServer(dropboxDir)
    private val defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory()
    private lateinit var wrapper: DropboxApiWrapper

    @Before fun setUp() {
        System.setProperty("dropbox.host", server.host())
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        // Built after the host and TLS settings, so its calls go to the local server.
        wrapper = DropboxApiWrapper(DbxCredential("local-token"), "db-test")
    }

    @After fun tearDown() {
        server.close()
        System.clearProperty("dropbox.host")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls)
        // Stops the global Koin context so the next test can start its own.
        org.koin.core.context.stopKoin()
    }

    @Test
    fun folderChecksAndCreation() {
        File(dropboxDir, "Docs").mkdirs()
        File(dropboxDir, "notes.txt").writeText("n")
        // The folder was made as "Docs", so the lookup is case-insensitive.
        assertTrue(DropboxApiWrapper.folderExists(wrapper, "/docs"))
        assertFalse(DropboxApiWrapper.folderExists(wrapper, "/notes.txt"))
        assertFalse(DropboxApiWrapper.folderExists(wrapper, "/missing"))
        assertTrue(wrapper.createFolder("/Docs", "New"))
        assertTrue(File(dropboxDir, "Docs/New").isDirectory)
        // A name that is taken is refused, not overwritten.
        assertFalse(wrapper.createFolder("", "notes.txt"))
        assertEquals("n", File(dropboxDir, "notes.txt").readText())
    }

    @Test
    fun uploadingAFolderTreeCountsEveryFileAndSkipsMissingOnes() {
        val local = createTempDirectory("local").toFile()
        File(local, "Trip/Day1").mkdirs()
        File(local, "Trip/a.jpg").writeText("a")
        File(local, "Trip/Day1/b.jpg").writeText("b")
        File(local, "c.txt").writeText("c")
        val reports = mutableListOf<Triple<Int, Int, Int>>()
        runBlocking {
            // The three items are a folder, a path that was never created, and a plain file.
            wrapper.uploadFolderList(
                listOf(FileDirItem(File(local, "Trip").path), FileDirItem(File(local, "gone.txt").path), FileDirItem(File(local, "c.txt").path)),
                "/Backup"
            ) { done, failed, total -> reports.add(Triple(done, failed, total)) }
        }
        assertEquals("b", File(dropboxDir, "Backup/Trip/Day1/b.jpg").readText())
        assertEquals("a", File(dropboxDir, "Backup/Trip/a.jpg").readText())
        assertEquals("c", File(dropboxDir, "Backup/c.txt").readText())
        // The missing item counts in the total but is neither uploaded nor failed.
        assertEquals(Triple(3, 0, 4), reports.last())
    }
}
