/*
 * Settings screen that only passes its view binding inflater to BaseActivity and adds no logic of
 * its own.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting

import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySettingBinding

class SettingActivity :
    BaseActivity<ActivitySettingBinding>({ ActivitySettingBinding.inflate(it) })
