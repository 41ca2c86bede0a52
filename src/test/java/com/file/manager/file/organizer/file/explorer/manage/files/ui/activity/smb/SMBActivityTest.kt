/*
 * Builds the SMB activity and checks that its binding's root is the content view's first child and
 * that it does not finish on start.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.smb

import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** F5: the SMB screen shows its layout and stays open. */
@RunWith(RobolectricTestRunner::class)
class SMBActivityTest {
    /**
     * Stops Koin so the next test can start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun showsItsLayout() {
        val activity = Robolectric.buildActivity(SMBActivity::class.java).setup().get()
        assertSame(activity.binding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertFalse(activity.isFinishing)
    }
}
