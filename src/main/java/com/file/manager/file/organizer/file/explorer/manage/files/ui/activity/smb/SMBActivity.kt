/*
 * Activity that inflates its binding through BaseActivity. Its view setup and listener setup hooks
 * are both overridden with empty bodies.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.smb

import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySmbBinding

class SMBActivity : BaseActivity<ActivitySmbBinding>({ ActivitySmbBinding.inflate(it) }){
    override fun ActivitySmbBinding.initViews() {

    }
    override fun ActivitySmbBinding.initListeners() {
    }
}
