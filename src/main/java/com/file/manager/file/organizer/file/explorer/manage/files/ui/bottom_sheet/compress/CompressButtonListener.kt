/*
 * Handles taps on the compress sheet's format button by hiding the name field's keyboard and then,
 * after a short pause, opening a popup menu anchored to the tapped view. Each of the four popup
 * rows gets a PopupClickListener holding the popup window, the sheet binding and its own index 0
 * to 3.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding
import app.compress.PopupClickListener
import app.ui.helpers.hideKeyboard as hideFragmentKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PopupItemBinding
import app.activity.showMenu

class CompressButtonListener(
        private val sheet: CompressSheet,
        private val binding: SheetCompressBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            sheet.activity?.let {
                it.hideFragmentKeyboard(binding.edtName)
            }
            // Launched in the sheet's lifecycleScope on the main thread, so the popup is skipped
            // if that lifecycle ends during the 200 ms wait.
            sheet.lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                val view = sheet.layoutInflater.inflate(R.layout.popup_item, null, false)
                val popupBinding = PopupItemBinding.bind(view)
                val popupWindow = v!!.showMenu(popupBinding)
                popupBinding.textView4.setOnClickListener(PopupClickListener(popupWindow, binding, 0))
                popupBinding.textView1.setOnClickListener(PopupClickListener(popupWindow, binding, 1))
                popupBinding.textView2.setOnClickListener(PopupClickListener(popupWindow, binding, 2))
                popupBinding.textView3.setOnClickListener(PopupClickListener(popupWindow, binding, 3))
            }
        }
    }
