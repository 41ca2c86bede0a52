/*
 * Opens the apps screen under Robolectric and checks its two tabs. On the installed tab, a user
 * app's row opens its system settings page; on the APK tab, a file's row asks to install it and a
 * long press fills the selection bar. Each test first loads the shared file repository from Koin,
 * as the home screen does, and then builds the activity. Lists fill asynchronously, so the helpers
 * poll the main looper and scroll row by row until a row with the wanted text is bound. Koin is
 * stopped after each test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitFor(done: () -> Boolean) {
        // Makes up to 300 tries, about 3 seconds plus idling. If done never holds, it returns
        // quietly and the caller's own assertion fails.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun open(): ApplicationActivity {
        // The home screen loads every category before the user opens Apps.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(null) }
        // setup runs create through resume, so fragments and their views exist on return.
        return Robolectric.buildActivity(ApplicationActivity::class.java, Intent(app, ApplicationActivity::class.java)).setup().get()
    }

    /** Scrolls the list row by row until a row shows [text]. */
    private fun rowWith(list: RecyclerView, text: String): View {
        var row: View? = null
        waitFor {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                // Scrolling to each position makes its holder bound, so rows far down the list can
                // be checked; the first matching row is kept.
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                row = row ?: list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { text in texts(it) }
            }
            row != null
        }
        return row ?: throw AssertionError("no row shows $text")
    }

    @Test
    fun installedTabListsUserAppsAndTappingOneOpensItsSettings() {
        // Installs a user app with a plain label and, below it, a system app flagged FLAG_SYSTEM.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Notes" }
        })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.system"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.system"; nonLocalizedLabel = "Sys"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        val activity = open()
        // Fragment 0 is the installed tab.
        val list = activity.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler)
        val row = rowWith(list, "Notes")
        assertEquals(2, list.adapter!!.itemCount) // this app and Notes; the system app is left out

        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The settings intent names the package as a package: URI.
        assertEquals("package:com.example.notes", started.dataString)
    }

    @Test
    fun apkTabListsApkFilesAndTappingOneAsksToInstallIt() {
        File(Environment.getExternalStorageDirectory(), "game.apk").writeBytes(ByteArray(16))
        // readme.txt is written as a file that must not be listed.
        File(Environment.getExternalStorageDirectory(), "readme.txt").writeText("not an apk")
        val activity = open()
        // Switching to page 1 brings up the APK tab, whose fragment is index 1.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        val list = activity.supportFragmentManager.fragments[1].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = rowWith(list, "game.apk")
        assertEquals(1, list.adapter!!.itemCount)

        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The package-archive MIME type is what makes the system offer to install the file.
        assertEquals("application/vnd.android.package-archive", started.type)
    }

    @Test
    fun aLongPressOnAnApkNamesEachActionOnTheSelectionBar() {
        File(Environment.getExternalStorageDirectory(), "game.apk").writeBytes(ByteArray(16))
        val activity = open()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        // A long press starts selection and shows the bar.
        rowWith(activity.supportFragmentManager.fragments[1].requireView().findViewById(R.id.recyclerView), "game.apk").performLongClick()

        assertEquals(listOf("Move", "Copy", "Details", "Favorite"), activity.barWords())
        // each of Move and Copy opens the sheet of its own word
        for (button in listOf(R.id.actionButton1, R.id.actionButton2)) {
            activity.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The newest child fragment of the APK tab is the sheet the button opened.
            val sheet = activity.supportFragmentManager.fragments[1].childFragmentManager.fragments.last().requireView()
            // The sheet's title matches the button's text, first for Move and then for Copy.
            assertEquals(activity.findViewById<TextView>(button).text, sheet.findViewById<TextView>(R.id.tv_title).text)
        }
    }
}
