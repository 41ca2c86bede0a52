/*
 * Drives the home-category picker. It starts the picker, taps list rows by adapter position,
 * presses Save, and reads what was stored through the AppDataHolder obtained from Koin. The first
 * test picks the first five rows and expects them stored in row order, followed by the main screen
 * opening and the picker finishing. The second test checks the five-pick cap, unpicking with a
 * second tap, and that Save with only four picks does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.homecat.AppDataHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PersonalizeTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalizeActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun start(): PersonalizeActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(PersonalizeActivity::class.java, app.createIntentWithExtras(PersonalizeActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * A looper drain follows each tap so the adapter's update is applied before the next position
     * is looked up. findViewHolderForAdapterPosition returns null for a row that is not laid out,
     * and the !! turns that into a failure.
     */
    private fun pick(activity: PersonalizeActivity, vararg positions: Int) {
        val list = activity.binding.recyclerView
        for (p in positions) {
            list.findViewHolderForAdapterPosition(p)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The stored home categories once the background save has written any. */
    private fun stored(): List<String> = runBlocking {
        // first { isNotEmpty() } skips any empty emission that comes before the save. withTimeout
        // turns a save that never arrives into a timeout failure after five seconds instead of
        // blocking runBlocking forever.
        withTimeout(5000) { get<AppDataHolder>(AppDataHolder::class.java).appDataStore.getHomeCategories().first { it.isNotEmpty() } }
    }

    /** The job: pick five categories, save; they are stored as the home layout and the main screen opens. */
    @Test
    fun saveFiveCategories() {
        val activity = start()
        pick(activity, 0, 1, 2, 3, 4)
        activity.binding.saveButton.performClick()
        // Positions 0 to 4 must map to these five category names, in this order.
        assertEquals(listOf("DOWNLOAD", "IMAGES", "VIDEOS", "AUDIOS", "DOCUMENTS"), stored())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** A sixth pick is refused and a second tap unpicks; with fewer than five, Save does nothing. */
    @Test
    fun fivePicksAtMostAndSaveNeedsFive() {
        val activity = start()
        // The sixth tap is refused: the selection stays at five, and ZIP is not among them.
        pick(activity, 0, 1, 2, 3, 4, 5)
        assertEquals(5, activity.adapter.selected.size)
        assertFalse(PersonalizeTypes.ZIP in activity.adapter.selected)
        // Tapping position 4 again unpicks it, leaving four.
        pick(activity, 4)
        assertEquals(4, activity.adapter.selected.size)
        activity.binding.saveButton.performClick()
        // With four picks, Save neither finishes the screen nor starts another.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
