/*
 * Maps an integer case number to one piece of work on an untyped argument, and works as a
 * zero-argument function object for any code that expects a Function0. Each case casts the
 * argument to the type it needs. It then either builds and returns an object (adapters, a
 * credential saver, a state pair) or performs a side effect and returns Unit. The caller must pair
 * each case number with the matching argument type, because a mismatch only fails with
 * ClassCastException when invoke runs.
 */
package actions

import app.activity.withActivity
import app.browser.FileItemAdapter
import app.connections.ConnectionsCallback
import app.core.ui.ActivityAction
import app.core.ui.TabPagerAdapter
import app.dispatch.ActionRunnable
import app.dispatch.GroupedFileAdapter
import app.folder.FileListAdapter2
import app.list.ItemAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import app.adapter.ItemAdapter as FolderItemAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders.FolderFragment
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu.HomeNavigationFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pattern.PatternLockFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin.PinLockFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.welcome.WelcomeSafeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.safe_folder.SettingSafeFolderFragment
import dropbox.auth.CredentialSaver
import dropbox.auth.DropboxCredentialUtil
import ui.viewmodel.CopyMoveViewModel
import java.io.File
import kotlin.Function0

/**
 * caseId selects the branch in invoke, and argument is stored untyped and cast only inside invoke,
 * so building an instance with a wrong pairing does not fail.
 */
class ActionRunner(val caseId: Int, val argument: Any?) : Function0<Any?> {
    override fun invoke(): kotlin.Any? {
        // Numbers with no branch, such as 8, 11 or 22, reach the else branch and throw
        // IllegalArgumentException.
        when (caseId) {
            0 -> { return with(argument as AppModules) {
                // lazyPrimary is read through value, so the first call here runs its initializer;
                // the result is cast to DropboxCredentialUtil and passed along with store.
                CredentialSaver(lazyPrimary.value as DropboxCredentialUtil, store)
            } }
            1 -> { return GroupedFileAdapter(argument as RecycleBinActivity) }
            2 -> { return ItemAdapter(argument as ArtistFragment) }
            3 -> { return GroupedFileAdapter(argument as SafeFolderActivity) }
            4 -> { return FolderItemAdapter(argument as FolderFragment) }
            5 -> { return with(argument as SafePreviewActivity) {
                val list = arrayListOf<String>()
                // If photo.path is null, the !! throws before deletion and the empty catch
                // swallows it, so the list stays empty; otherwise the path is added whether or not
                // the file existed.
                try {
                    val file = File(photo.path!!)
                    if (file.exists()) file.delete()
                    list.add(photo.path ?: "")
                } catch (e: Exception) {}
                // The resulting path list goes to ActionRunnable case 3 on the UI thread, and this
                // branch returns the Unit from runOnUiThread.
                runOnUiThread(ActionRunnable(3, this, list))
            } }
            6 -> {
                // The name is fully qualified because a different FolderFragment is imported for
                // case 4.
                val fragment = argument as com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment
                // The fragment's folder view type string is converted to ListViewType before the
                // adapter is built.
                return FileListAdapter2(
                    ListViewType.fromString(fragment.getFolderViewType()),
                    fragment
                )
            }
            7 -> {
                (argument as List<*>).size
                return Unit
            }
            9 -> {
                (argument as AddConnectionFragment).storeConnection()
                return Unit
            }
            10 -> {
                val fragment = argument as ConnectionsFragment
                fragment.withActivity(ConnectionsCallback(fragment, 1))
                return Unit
            }
            12 -> {
                val fragment = argument as HomeNavigationFragment
                fragment.withActivity(ActivityAction(fragment, 1))
                return Unit
            }
            16 -> {
                (argument as PatternLockFragment).activity?.finish()
                return Unit
            }
            17 -> { return with(argument as CopyMoveViewModel) {
                // Reads both statesHolder values at the moment invoke runs and returns them with
                // mode first and selected items second.
                Pair(statesHolder.mode, statesHolder.selectedItems)
            } }
            18 -> {
                (argument as PinLockFragment).activity?.finish()
                return Unit
            }
            19 -> {
                (argument as WelcomeSafeFragment).activity?.finish()
                return Unit
            }
            20 -> {
                (argument as SettingSafeFolderFragment).applySettings()
                return Unit
            }
            // Returns the argument unchanged, so this case acts as an identity supplier.
            21 -> { return argument }
            23 -> { return with(argument as ApplicationActivity) {
                // Cases 23 and 25 both build a TabPagerAdapter over the activity's
                // supportFragmentManager and differ only in the activity type they require.
                TabPagerAdapter(supportFragmentManager)
            } }
            25 -> { return with(argument as AudioActivity) {
                TabPagerAdapter(supportFragmentManager)
            } }
            28 -> { return with(argument as AudioDetailsActivity) {
                FileItemAdapter(this)
            } }
            else -> throw IllegalArgumentException("No case " + caseId)
        }
    }
}
