/*
 * Main screen activity. When its views are set up, it starts a removable-storage check on the IO
 * dispatcher and then calls ActivityHelper.setup.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main

import app.activity.hasRemovableStorage
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityMainBinding
import app.core.ui.BaseActivity
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils

class MainActivity : BaseActivity<ActivityMainBinding>(
    ActivityMainBinding::inflate
) {

    override fun ActivityMainBinding.initViews() {
        // lifecycleScope cancels this check with the activity, and Dispatchers.IO keeps the
        // storage lookups off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (hasRemovableStorage(this@MainActivity)) {
                PermissionUtils.getSdCardPath(this@MainActivity).also {
                    if (it.isNotEmpty()) { }
                }
            } else {
                // No removable storage: clear the stored path
                ToastUtils.getConfig(this@MainActivity).setSdCardPath("")
            }
        }

        // launch returns at once, so setup runs without waiting for the storage check.
        ActivityHelper.setup(this@MainActivity)
    }
}
