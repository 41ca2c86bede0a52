/*
 * Handles three kinds of click on the compress sheet, chosen by type. Type 0 switches the password
 * field between shown and masked text. Type 1 hides the keyboard and opens PathSelectionActivity.
 * Any other type checks the name and passes the new file and the password on. The secondary
 * constructor always uses type 1. Type 0 uses sheet.autoNameEnabled as its shown/masked flag, so
 * the flag and the field's look change together.
 */
package app.compress

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressBinding
import app.ui.helpers.ToastUtils
import app.ui.helpers.hideKeyboard as hideFragmentKeyboard
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import java.io.File

class CompressClickListener(
    private val binding: SheetCompressBinding,
    private val sheet: CompressSheet,
    private val type: Int
) : View.OnClickListener {
    constructor(sheet: CompressSheet, binding: SheetCompressBinding) : this(binding, sheet, 1)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(CompressSheet.Companion) {
                    val textInputEditText = binding.edtPassword
                    // When the flag is true, the text is shown and the flag is cleared; when it is
                    // false, the text is masked and the flag is set, so each click flips both.
                    textInputEditText.transformationMethod = if (sheet.autoNameEnabled) {
                        sheet.autoNameEnabled = false
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        sheet.autoNameEnabled = true
                        PasswordTransformationMethod.getInstance()
                    }
                    // Puts the cursor after the last character, or at 0 when the text is null.
                    binding.edtPassword.setSelection(binding.edtPassword.getText()?.length ?: 0)
                }
            }
            1 -> {
                with(CompressSheet.Companion) {
                    sheet.getActivity()?.hideFragmentKeyboard(binding.edtName)
                    val intent = Intent(sheet.requireContext(), PathSelectionActivity::class.java)
                    // The result of this launch comes back with request code 9000.
                    sheet.startActivityForResult(intent,9000)
                }
            }
            else -> {
                with(CompressSheet.Companion) {
                    val fileName = binding.edtName.getText()?.let {
                        it.trim().toString()
                    }
                    val password = binding.edtPassword.getText()?.let {
                        it.trim().toString()
                    } ?: ""
                    val fileExtension =
                        binding.txtExtension.getText().toString()
                    // A name that is null or empty after trimming gets an error and stops here;
                    // for example, "  " trims to "".
                    if (fileName.isNullOrEmpty()) {
                        binding.edtName.setError(sheet.getString(R.string.file_name_validation))
                    } else {

                        // Name "report" with extension text "zip" gives report.zip inside
                        // sheet.selectedDirectory; the extension text is used untrimmed.
                        val newFile = File(sheet.selectedDirectory, "$fileName.$fileExtension")
                        if (newFile.exists()) {
                            sheet.getContext()?.let {
                               ToastUtils.showToast(it, 0, sheet.getString(R.string.name_already_exists))
                            }
                        } else {
                            // Only a name that is not yet taken reaches here. The
                            // file-and-password pair goes to onSelected first, and the sheet is
                            // dismissed after that.
                            CompressSheet.onSelected.invoke(newFile to password)
                            sheet.withActivity(CompressDismissCallback(sheet,1))
                        }
                    }
                }
            }
        }
    }
}
