/*
 * Shows a compress bottom sheet where the user names the archive, picks a format and chooses a
 * target directory. The chosen directory and auto-name flag are instance state read by the
 * listeners given this sheet, while the result callback sits in the companion and is set by
 * newInstance. A directory picked elsewhere comes back through onActivityResult and replaces
 * selectedDirectory and the shown path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress

import app.ui.listeners.ActionClickListener
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Environment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding
import app.compress.CompressCheckListener
import app.compress.CompressClickListener
import app.dispatch2.DefinitionDispatcher
import app.ui.helpers.showKeyboard
import java.io.File

class CompressSheet : BaseBottomSheetFragment<SheetCompressBinding>(
    SheetCompressBinding::bind, layoutId = R.layout.sheet_compress
) {
    var autoNameEnabled: Boolean = true
    /**
     * Starts at the external storage root until a picker result replaces it.
     */
    var selectedDirectory: File = File(Environment.getExternalStorageDirectory().absolutePath)

    override fun SheetCompressBinding.onBindingCreated() {

        checkBox.setOnCheckedChangeListener(CompressCheckListener(0, this))
        btnSelect.setOnClickListener(CompressClickListener(this, this@CompressSheet, 0))
        // tvLocation uses the two-argument CompressClickListener form with no index, unlike
        // btnSelect and btnCompress.
        tvLocation.setOnClickListener(CompressClickListener(this@CompressSheet, this))
        btnFormat.setOnClickListener(CompressButtonListener(this@CompressSheet, this))
        btnCancel.setOnClickListener(ActionClickListener(13, this@CompressSheet))
        btnCompress.setOnClickListener(CompressClickListener(this, this@CompressSheet, 2))
    }

    override fun SheetCompressBinding.onBindingReleased() {

        tvPath.text = selectedDirectory.absolutePath ?: ""
        btnFormat.setText("zip")
        activity?.let {
            it.showKeyboard(edtName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Only this request code with RESULT_OK is handled; any other result leaves
                    // the directory unchanged.
                    9000 -> {
                        val selected =
                            data?.getStringExtra("path") ?: selectedDirectory.absolutePath
                        selectedDirectory = File(selected)
                        with(binding) {
                            this?.tvPath?.text = selectedDirectory.absolutePath ?: ""
                        }
                    }
                }
            }
        }
    }

    companion object {
        var onSelected: (Any?) -> Any? = DefinitionDispatcher(25)

        fun newInstance(select: (Any?) -> Any?): CompressSheet {
            onSelected = select
            val fragment = CompressSheet()
            return fragment
        }
    }

}
