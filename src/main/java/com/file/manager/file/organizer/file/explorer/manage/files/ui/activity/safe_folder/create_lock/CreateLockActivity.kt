/*
 * A screen that only ties its layout binding to the shared base activity, through the binding's
 * inflate function.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock

import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityCreateLockBinding

class CreateLockActivity : BaseActivity<ActivityCreateLockBinding>(ActivityCreateLockBinding::inflate)
