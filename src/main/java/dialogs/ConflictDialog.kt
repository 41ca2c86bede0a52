/*
 * Builds the conflict dialog from DialogFileConflictBinding when constructed and shows it at once.
 * Before showing, it fills in the file name and sets the apply-to-all box's visibility. It then
 * preselects the radio option and the checkbox from the saved preferences. The OK button hands
 * this instance to DialogClickListener kind 2, which reads content to save and report the answer.
 */
package dialogs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogFileConflictBinding
import app.media.callbacks.DialogClickListener
import extensions.getConfig

/**
 * Asks what to do with a file that already exists at the target. The choice and the "apply to
 * all" box start from the last saved answer; DialogClickListener kind 2 saves the new answer and
 * passes it to [onConfirm] (1..4 as the four options, and whether it applies to all). The box is
 * shown only when [showApplyToAll] (more files are waiting).
 */
class ConflictDialog(
    val context: Activity,
    fileName: String,
    showApplyToAll: Boolean,
    val onConfirm: (Int, Boolean) -> Unit
) {
    /**
     * Read by the OK handler through this instance to get the checked option and the box state.
     */
    val content: DialogFileConflictBinding = DialogFileConflictBinding.inflate(context.layoutInflater, null, false)

    init {
        content.conflictTitle.text = fileName
        // GONE takes no space in the layout; the box's checked state is still set below.
        content.applyToAllCheckBox.visibility = if (showApplyToAll) View.VISIBLE else View.GONE
        val prefs = context.getConfig().prefs
        // The box starts checked when no answer was ever saved.
        content.applyToAllCheckBox.isChecked = prefs.getBoolean("last_conflict_apply_to_all", true)
        // A saved 1, 3 or 4 picks that option. A saved 2, no saved value, or any other number
        // falls to option 2, so a stored 7 checks radioOption2.
        val checkedId = when (prefs.getInt("last_conflict_resolution", 2)) {
            1 -> content.radioOption1.id
            3 -> content.radioOption3.id
            4 -> content.radioOption4.id
            else -> content.radioOption2.id
        }
        content.radioGroup.check(checkedId)
        AlertDialog.Builder(context)
            .setView(content.root)
            .setPositiveButton(android.R.string.ok, DialogClickListener(2, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }
}
