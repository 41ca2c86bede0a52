/*
 * Handles clicks on the compress-password sheet. Mode 0 toggles whether the password field masks
 * its text. Any other mode checks the entered password and either warns about an empty value or
 * hands it on.
 */
package app.compress2

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.activity.withActivity
import app.dispatch.LambdaDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressPassBinding
import app.ui.helpers.ToastUtils
import strings.StringSearchUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password.CompressPassSheet

public class CompressPassClickListener(val binding: SheetCompressPassBinding, val sheet: CompressPassSheet, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // sheet.enabled records whether the field is masked now: true switches it to plain
                // text and clears the flag, and false masks it again and sets the flag.
                binding.passwordInput.transformationMethod = if (sheet.enabled) {
                    sheet.enabled = false
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    sheet.enabled = true
                    PasswordTransformationMethod.getInstance()
                }

                // Puts the cursor back at the end of the text after the toggle; null text gives
                // position 0.
                binding.passwordInput.setSelection(binding.passwordInput.text?.length ?: 0)
            }
            else -> {
                // Null text becomes an empty string, which the check below rejects.
                val password = binding.passwordInput.text?.let { StringSearchUtils.trim(it) }?.toString() ?: ""

                // If the sheet has no context, for example once detached, no toast is shown and
                // nothing else happens.
                if (password.isEmpty()) sheet.context?.let {
                    ToastUtils.showToast(it, 0, sheet.getString(2132018476))
                }
                // Dismisses the sheet and hands the password to CompressPassSheet.callback.
                else sheet.withActivity(LambdaDispatcher(26, sheet, password))
            }
        }
    }
}
