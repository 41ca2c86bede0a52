/*
 * Packs many small zero-argument lambdas into one Function0 class: the integer [a] picks a branch
 * in invoke and [b] holds the one object that branch works on. Each branch casts [b] to the type
 * it expects, then runs it, builds a fresh adapter, DAO or view binding from it, or drives a
 * task's finish sequence. Only the construction site keeps each case number paired with a receiver
 * of the right type, since [b] is typed Any?.
 */
package androidx.room

import app.album2.ItemAdapter
import kotlin.Unit as UnitValue
import androidx.viewbinding.ViewBinding as Binding
import callbacks.IndexedCallback
import connection.ConnectionDaoImpl
import app.connection.ConnectionAdapter
import app.extract.ArchiveCompressor
import extract.CompressRunnable
import extract.ExtractRunnable
import app.extract.ExtractTask
import app.list2.FileListAdapter2
import kotlin.Function0
import apps.AppAdapter as InstalledAdapter
import app.media.DispatchRunnable
import app.callbacks2.SwitchFunction1 as ActivityNavigate
import app.personalize.PersonalizeAdapter
import app.core.AppPreferences
import app.core.ui.BaseActivity
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import util.ActivityUtils
import com.melvalio.example.ftp_client.data.local.FTPClientDatabase_Impl
import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize.PersonalizeActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.installed.InstalledFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums.AlbumFragment
import java.util.concurrent.Callable
import kotlinx.coroutines.isActive

// Shared lambda body: [a] selects the case, [b] is the captured receiver.
class C_2(@JvmField val a: Int, @JvmField val b: Any?) : Function0<Any?> {
    /**
     * Returns what the branch produces (an adapter, DAO, binding or the Callable's result) or Unit
     * for side-effect branches; a receiver of the wrong type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(): Any? {
        // Case numbers are not contiguous: 2, 6, 8, 9, 11, 19, 24, 25 and any other unlisted
        // value, negative included, go to the else branch.
        return when (a) {
            // Lets a Runnable stand where a Function0 is expected; the result is always Unit.
            0 -> {
                val runnable = b as Runnable
                runnable.run()
                UnitValue
            }
            // Returns whatever the Callable produces; an exception it throws propagates out of
            // invoke unchanged.
            1 -> {
                val it = b as Callable<*>
                it.call()
            }
            // Cases 3, 4, 5, 7 and 27 differ only in the activity type: each returns a new
            // TabPagerAdapter on that activity's supportFragmentManager, so repeated invocations
            // never share an adapter instance.
            3 -> {
                val _this = b as CategoryActivity
                val _defaultTab = CategoryActivity.DEFAULT_TAB
                val adapter = TabPagerAdapter(_this.supportFragmentManager)
                adapter
            }
            4 -> {
                val _this = b as DocumentActivity
                val _requestCode = DocumentActivity.requestCode
                val adapter = TabPagerAdapter(_this.supportFragmentManager)
                adapter
            }
            5 -> {
                val _this = b as DownloadActivity
                val _defaultTab = DownloadActivity.DEFAULT_TAB
                val adapter = TabPagerAdapter(_this.supportFragmentManager)
                adapter
            }
            7 -> {
                val _this = b as FavoriteActivity
                val _interstitial = FavoriteActivity.initialIndex
                val adapter = TabPagerAdapter(_this.supportFragmentManager)
                adapter
            }
            // A new ConnectionDaoImpl is built over the given database on every call, so a caller
            // wanting one shared DAO has to keep the result itself.
            10 -> {
                val database = b as FTPClientDatabase_Impl
                val _stability = FTPClientDatabase_Impl.STABILITY
                val dao = ConnectionDaoImpl(database)
                dao
            }
            // Finish sequence for FileDeleteTask: hand a DispatchRunnable to runOnUiThread and
            // cancel the task, then, only when trashItems is non-empty, do both again and pass the
            // list to the callback's onSuccess. An empty list stops after the first cancel with no
            // callback call.
            12 -> {
                val _this = b as FileDeleteTask
                val activity = _this.context
                activity.runOnUiThread(DispatchRunnable(7, _this))
                _this.cancel()
                val list = _this.trashItems
                if (!list.isEmpty()) {
                    activity.runOnUiThread(DispatchRunnable(7, _this))
                    _this.cancel()
                    // The callback may be null; the safe call then skips delivery.
                    val copyOnWriteArrayList = _this.callback
                    copyOnWriteArrayList?.onSuccess(list)
                }
                UnitValue
            }
            // Sets done to true first, then hands a CompressRunnable to ActivityUtils.runOnUi,
            // then calls complete() on the current thread, so the flag is already set when the
            // runnable is handed over.
            13 -> {
                val _this = b as ArchiveCompressor
                _this.done.set(true)
                ActivityUtils.runOnUi(_this.activity, CompressRunnable(_this, 2))
                _this.complete()
                UnitValue
            }
            14 -> {
                val _this = b as ExtractTask
                // stopped is raised only while the task's coroutine scope is still active; the UI
                // runnable and cancel() run in either case.
                if (_this.isActive) {
                    _this.stopped.set(true)
                }
                ActivityUtils.runOnUi(_this.context, ExtractRunnable(_this, 3))
                _this.cancel()
                UnitValue
            }
            // Same shape as the delete case: the safeFolders list reaches onSuccess only when it
            // is non-empty.
            15 -> {
                val _this = b as InsertSafeTask
                val activity = _this.context
                activity.runOnUiThread(DispatchRunnable(9, _this))
                _this.cancel()
                val result = _this.safeFolders
                if (!result.isEmpty()) {
                    activity.runOnUiThread(DispatchRunnable(9, _this))
                    _this.cancel()
                    val copyOnWriteArrayList = _this.callback
                    copyOnWriteArrayList?.onSuccess(result)
                }
                UnitValue
            }
            // Restore counterpart: results go through onResult instead of onSuccess, again only
            // when the list has items.
            16 -> {
                val _this = b as RestoreSafeTask
                val activity = _this.context
                activity.runOnUiThread(DispatchRunnable(10, _this))
                _this.cancel()
                val result = _this.results
                if (!result.isEmpty()) {
                    activity.runOnUiThread(DispatchRunnable(10, _this))
                    _this.cancel()
                    val copyOnWriteArrayList = _this.callback
                    copyOnWriteArrayList?.onResult(result)
                }
                UnitValue
            }
            // Posts one UI runnable and cancels once; a non-empty results list then goes to
            // onPost, not to a callback field.
            17 -> {
                val _this = b as RestoreTrashTask
                _this.activity.runOnUiThread(DispatchRunnable(11, _this))
                _this.cancel()
                val result = _this.results
                if (!result.isEmpty()) {
                    _this.onPost(result)
                }
                UnitValue
            }
            // The view-type string is read from AppPreferences on every call and converted by
            // ListViewType.fromString, so the next adapter built reflects the current preference.
            18 -> {
                val _this = b as PathSelectionActivity
                val _defaultValue = PathSelectionActivity.defaultValue
                val companion = ListViewType.Companion
                val s = AppPreferences.getInternalStorageViewType()
                val viewType = companion.fromString(s)
                FileListAdapter2(viewType, _this)
            }
            // The item action is a bound reference to invoke on a fresh ActivityNavigate built
            // from 17 and the fragment; the second argument is an IndexedCallback built from 26.
            20 -> {
                val fragment = b as ConnectionsFragment
                val adapter = ConnectionAdapter(
                    ActivityNavigate(17, fragment)::invoke,
                    IndexedCallback(26)
                )
                adapter
            }
            // Inflates the binding through the activity's bindingInflater with its own
            // LayoutInflater; the cast to ViewBinding throws if the inflater returns something
            // else.
            21 -> {
                val baseActivity = b as BaseActivity<*>
                baseActivity.bindingInflater(baseActivity.getLayoutInflater()) as Binding
            }
            22 -> {
                val baseSelectionActivity = b as BaseSelectionActivity<*>
                baseSelectionActivity.bindingInflater(baseSelectionActivity.getLayoutInflater()) as Binding
            }
            23 -> {
                val _this = b as PersonalizeActivity
                val _interstitial = PersonalizeActivity.INITIAL_INDEX
                val adapter = PersonalizeAdapter(ActivityNavigate(18, _this))
                adapter
            }
            26 -> {
                val _this = b as InstalledFragment
                InstalledAdapter(_this)
            }
            27 -> {
                val _this = b as RecentActivity
                val _requestCode = RecentActivity.requestCode
                val adapter = TabPagerAdapter(_this.supportFragmentManager)
                adapter
            }
            else -> {
                // Every unlisted case lands here, so a receiver of any type other than
                // AlbumFragment fails in this cast.
                val albumFragment = b as AlbumFragment
                val adapter = ItemAdapter(albumFragment)
                adapter
            }
        }
    }
}
