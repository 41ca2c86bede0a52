/*
 * Runs one of a fixed set of actions chosen by an integer kind on an untyped target, so one
 * Runnable class can be posted for many screens. Each branch casts target to the type its kind
 * expects and then calls into that object. The constructor does not check the pairing of kind and
 * target type, so a mismatch throws ClassCastException only when run executes.
 */
package app.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import app.archives.ArchiveActionSupplier
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding as ActivityBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding as SafeFolderBindingHolder
import app.category.detail.CategoryController
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import app.ui.helpers.ToastUtils
import app.screenshoot.ScreenShootSupplier
import app.search.SearchFilterAction
import app.list2.StorageStartAction

/**
 * Runnable that performs one of several posted actions, selected by [kind] and applied to [target].
 */
class RunnableTask(val kind: Int, val target: Any) : Runnable {


    override fun run() {
        // Kinds with no branch here, such as 2 to 4 or 15 to 20, fall through and do nothing.
        when (kind) {
            0 -> {
                val self = target as ActivityBinding
                // (the decompiled read of RecycleBinActivity's class-init marker has no Kotlin form)
                val clipboardState = self.binding
                // The cast requires the binding's root view to be a ConstraintLayout; kind 5 does
                // the same with the safe-folder binding.
                com.bumptech.glide.d_2.d(clipboardState.root as ConstraintLayout)
            }
            1 -> {
                val self = target as RecycleBinActivity
                // The message text is looked up through the activity itself before it is shown.
                ToastUtils.show(
                    self,
                    0,
                    self.getString(2132017750)
                )
            }
            5 -> {
                val self = target as SafeFolderBindingHolder
                // (the decompiled read of SafeFolderActivity's class-init marker has no Kotlin form)
                val clipboardState = self.binding
                com.bumptech.glide.d_2.d(clipboardState.root as ConstraintLayout)
            }
            // Kinds 6, 7, 11, 13, 21 and 25 just call the target as a function object with no
            // arguments.
            6 -> {
                val self = target as ScreenShootSupplier
                self.invoke()
            }
            7 -> {
                val self = target as SearchFilterAction
                self.invoke()
            }
            11 -> {
                val self = target as StorageStartAction
                self.invoke()
            }
            12 -> {
                val self = target as AddConnectionFragment
                // The fragment may be detached by the time this runs, leaving activity null, in
                // which case no toast is shown.
                val parentActivity = self.activity
                if (parentActivity != null) {
                    ToastUtils.showResource(parentActivity, 2132018037, 0)
                }
            }
            13 -> {
                val self = target as ActionListener
                self.invoke()
            }
            14 -> {
                val self = target as HomeFragment
                // Only clears the fragment's flag here; nothing on screen changes in this branch.
                self.isBillingReady = false
            }
            21 -> {
                val self = target as ArchiveActionSupplier
                self.invoke()
            }
            25 -> {
                val self = target as CategoryController
                self.invoke()
            }
        }
    }

}
