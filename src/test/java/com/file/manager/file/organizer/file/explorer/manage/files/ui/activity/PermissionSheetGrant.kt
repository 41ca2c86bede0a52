/*
 * A Robolectric helper for activity tests that grants all-files access through the permission
 * sheet. It clicks the sheet's button and checks that the all-files-access settings screen was
 * started for a result. While the activity is stopped, it marks the app op as allowed. It then
 * delivers RESULT_OK and resumes the activity, so the activity sees access on its return.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The user taps the button of the permission sheet shown on this screen, allows all-files access
 * in the settings screen that opens, and comes back.
 */
fun <T : AppCompatActivity> ActivityController<T>.grantAccessFromThePermissionSheet() {
    val activity = get()
    val app = activity.application
    // single() fails the test unless exactly one PermissionSheet is attached.
    activity.supportFragmentManager.fragments.filterIsInstance<PermissionSheet>().single()
        .requireView().findViewById<View>(R.id.button).performClick()
    val settings = shadowOf(activity).nextStartedActivityForResult.intent
    assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.action)
    // Pausing and stopping first stands for leaving to the settings screen, so the result and
    // resume arrive in that order.
    pause().stop()
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
    start().resume()
}
