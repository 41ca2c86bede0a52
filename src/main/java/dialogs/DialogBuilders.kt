package dialogs

import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The builder the app's dialog fragments start from, on the fragment's context.
 */
fun DialogFragment.createDialogBuilder(): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(requireContext())
