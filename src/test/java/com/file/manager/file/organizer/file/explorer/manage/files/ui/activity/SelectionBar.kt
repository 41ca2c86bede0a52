package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity

import android.app.Activity
import android.widget.TextView
import com.file.manager.file.organizer.file.explorer.manage.files.R

/** The words on the selection bar's four buttons, first to fourth, as the user reads them. */
fun Activity.barWords() = listOf(R.id.actionButton1, R.id.actionButton2, R.id.actionButton3, R.id.actionButton4)
    .map { findViewById<TextView>(it).text.toString() }
