package app.core.ui

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment

// type selects the action run on the fragment
class ActivityAction(
    val fragment: BaseFragment<*>,
    val type: Int
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Type 0 finishes the fragment's action mode. Type 1 navigates up on its NavController, and
        // any other value pops its back stack.
        when (type) {
            0 -> {
                fragment.actionMode?.finish()
            }

            1 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }

}
