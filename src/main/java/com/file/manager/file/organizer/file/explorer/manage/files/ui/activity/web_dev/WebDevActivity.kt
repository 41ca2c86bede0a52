/*
 * Hosts a screen inflated from ActivityWebDevBinding via BaseActivity; initViews is empty, so no
 * views are wired or listeners set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.web_dev

import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityWebDevBinding

class WebDevActivity : BaseActivity<ActivityWebDevBinding>(bindingInflater = ActivityWebDevBinding::inflate) {
    override fun ActivityWebDevBinding.initViews() {
    }
}
