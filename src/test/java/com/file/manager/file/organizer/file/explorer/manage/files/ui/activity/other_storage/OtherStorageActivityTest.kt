/*
 * Starts the storages list under Robolectric and clicks its internal-storage row, then its SD-card
 * row. Each click must start the storage browser with a "type" extra that names that storage. The
 * shared external dir is registered before the activity is built. The main looper is drained
 * before the first click so that setup work posted after onCreate has already run.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The storages list (B1): each local storage opens the storage browser at its root. */
@RunWith(RobolectricTestRunner::class)
class OtherStorageActivityTest {
    /**
     * Stops the global Koin context after every test so that the next test's application can start
     * a fresh one.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun opensTheBrowserForInternalStorageAndTheSdCard() {
        // the device's shared storage, which the screen asks about all-files access
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().path)
        val a = Robolectric.buildActivity(OtherStorageActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), OtherStorageActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for ((id, type) in listOf(R.id.internal_storage to "INTERNAL", R.id.sd_card to "EXTERNAL")) {
            a.findViewById<View>(id).performClick()
            // nextStartedActivity takes the intent off the queue, so each loop pass sees only the
            // activity its own click started.
            val next = shadowOf(a).nextStartedActivity
            assertEquals(StorageActivity::class.java.name, next.component?.className)
            assertEquals(type, next.getStringExtra("type"))
        }
    }
}
