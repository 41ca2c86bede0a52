package com.google.android.material.datepicker

import android.app.Activity
import android.view.View

/**
 * The app's toolbar clicks, kept by the shrinker under this name; [kind] selects the action run on
 * [target]: 23 (security question screen) and 25 (recent files screen) go back.
 */
class m_2(private val kind: Int, private val target: Any) : View.OnClickListener {

    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (kind) {
            23, 25 -> (target as Activity).onBackPressed()
        }
    }
}
