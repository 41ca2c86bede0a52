/*
 * A bottom sheet that shows the name of the file at initialPath and a target folder, and passes
 * its three buttons to outside click listeners. create stores the file path and the callback in
 * companion fields before it builds the sheet, so every instance reads whatever was set last. The
 * target folder starts as the public Downloads directory. It changes only when a result with
 * request code 9000 comes back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetExtractBinding
import extract.ExtractClickListener
import app.ui.listener.DispatchClickListener
import utils.FileNameUtils
import java.io.File

class ExtractFileSheet :
    BaseBottomSheetFragment<SheetExtractBinding>(SheetExtractBinding::bind, R.layout.sheet_extract) {
    companion object {
        /**
         * Companion state is shared by all instances, so a later create call replaces both values
         * for any sheet that is already showing.
         */
        var initialPath: String = ""
        var callback: (path: String) -> Unit = { }
        fun create(filePath:String, callback: (path: String) -> Unit):ExtractFileSheet {
            initialPath = filePath
            ExtractFileSheet.callback = callback
            return ExtractFileSheet()
        }
    }

    /**
     * Can be replaced by onActivityResult, and that value is the one shown in tvPath.
     */
    var targetFolder: File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)

    override fun SheetExtractBinding.onBindingCreated() {
        tvChoosePath.setOnClickListener(ExtractClickListener(this@ExtractFileSheet, 0))
        btCancel.setOnClickListener(ExtractClickListener(this@ExtractFileSheet, 1))
        btExtract.setOnClickListener(DispatchClickListener(12, this, this@ExtractFileSheet))
    }

    override fun SheetExtractBinding.onBindingReleased() {
        tvFileName.setText(FileNameUtils.getFileName(File(initialPath)))
        tvPath.text = targetFolder.absolutePath ?: ""
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen target folder comes back in the "path" extra.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("path")
            // If the path extra is missing, the current folder is kept, so targetFolder never
            // becomes null.
            targetFolder = File(path ?: targetFolder.absolutePath)
            // The safe calls skip the label update when binding is null.
            binding?.tvPath?.text = targetFolder.absolutePath ?: ""
        }
    }

}
