/*
 * One function object serves many unrelated callbacks: i picks the branch, name holds the object
 * that branch acts on, and p1 carries the callback's argument. Each branch casts name and p1 to
 * the types it expects and does its work. All branches return Unit except branch 0, which returns
 * a StateFlow. The object keeps no state of its own, and branches read and write state on name or
 * on shared companion and singleton fields. If name or p1 does not have the type the chosen branch
 * expects, the cast throws a ClassCastException.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import app.activity.showMessage
import app.ads2.runIfAlive
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FavoriteRepositoryImpl as FavouriteRepositoryImpl
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel.FlowTypeConverterImpl
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize.PersonalizeActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.server.RenameServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.copy_move.CopyMoveDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.connection.ConnectionsToFileExploreDirections as ConnectionsToFileExploreAction
import consent.AnalyticsTracker
import androidx.room.coroutines.createFlow
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPersonalizeBinding
import app.databinding.FileListBinding
import app.dispatch2.DefinitionDispatcher
import app.ui.helpers.processPath
import app.ui.helpers.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import notification2.CopyTask
import app.playback.PlaybackController
import app.splash.actions.SplashTaskFunction
import app.navigation.IndexedAction
import app.core.ui.BaseActivity
import app.favorite.FavoriteFlow as InsertTrashUseCase

/**
 * i is a val, so one instance runs the same branch every time it is invoked.
 */
class SwitchFunction1(val i: Int, val name: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (i) {
        0 -> {
            name as FavoriteViewModel
            // With SharingStarted.Lazily, the upstream query starts when the first subscriber
            // arrives. It then stays active until viewModelScope is cancelled, even if no
            // subscribers remain.
            val categoryFlow = p1 as FileType
            // The DAO's database is needed because Room's createFlow re-runs its query whenever
            // the named table is invalidated.
            val fd = (name.getFavUseCase.favoriteRepository as FavouriteRepositoryImpl).dao as FavoritesDaoImpl
            // stateIn starts with emptyList(), so collectors get an empty list before the first
            // query result. flowOn moves the upstream work onto Dispatchers.IO.
            FlowTypeConverterImpl(
                InsertTrashUseCase(createFlow(fd.__db, false, arrayOf("favourite_tbl"), DefinitionDispatcher(8))),
                categoryFlow
            ).flowOn(Dispatchers.IO)
                .stateIn(
                    name.viewModelScope,
                    SharingStarted.Lazily,
                    emptyList()
                )
        }
        // Branches 3, 4 and 8 each just dismiss their sheet, but p1 must still be a non-null
        // Activity or the cast throws before the dismissal.
        3 -> {
            name as RenameFileSheet
            p1 as Activity
            name.dismiss()
            Unit
        }

        4 -> {
            name as RenameSheet
            p1 as Activity
            name.dismiss()
            Unit
        }

        7 -> {
            name as BaseActivity<*>
            val interstitialAd = p1 as InterstitialAd
            // The ad is stored in the AnalyticsTracker singleton, so it can be read outside this
            // activity, and a later load overwrites the earlier one.
            AnalyticsTracker.interstitialAd = interstitialAd
            name.showMessage("Intent back int loaded")
            Unit
        }

        8 -> {
            name as RenameServerSheet
            p1 as Activity
            name.dismiss()
            Unit
        }

        11 -> {
            name as CopyTask
            val isGranted = p1 as Boolean
            // When p1 is false nothing is processed. When it is true, processPath runs once per
            // item in items order, with null as its second argument.
            if (isGranted) {
                for (file in name.items) {
                    name.context.processPath(file.path, null)
                }
            }
            Unit
        }

        12 -> {
            name as EqualizerActivity
            val p = p1 as Boolean
            name.finishFromBack(p)
            Unit
        }

        13 -> {
            name as RestoreTrashTask

            p1 as Activity

            // When trashDialog is null, this branch does nothing beyond the casts.
            name.trashDialog?.dismiss()
            Unit
        }

        14 -> {
            name as CopyMoveDialog
            p1 as Activity

            // The dialog is dismissed before the companion-level callback is invoked, and branch
            // 16 keeps the same order for DownloadingFileDialog.
            name.dismiss()
            CopyMoveDialog.callback.invoke()
            Unit
        }

        15 -> {

            name as PathSelectionActivity
            val folderName = p1 as String

            // Create the new folder inside the currently shown directory
            val newFolder = File("${(name.binding as FileListBinding).breadcrumbs.lastItem.path}${File.separator}$folderName")

            // For a last breadcrumb path of /storage/emulated/0/Docs and folderName "New", the
            // target is /storage/emulated/0/Docs/New. If that already exists, a toast is shown and
            // nothing is created.
            if (!newFolder.exists()) {

                newFolder.mkdir()

                // openLastCrumb runs only on the creation path, not when the name is already
                // taken.
                name.openLastCrumb()

            } else {

                val msg = name.getString(2132017845)

                ToastUtils.show(name, 0, msg)

            }
            Unit
        }

        16 -> {
            name as DownloadingFileDialog
            p1 as Activity

            name.dismiss()
            DownloadingFileDialog.callback.invoke()
            Unit
        }

        17 -> {

            name as ConnectionsFragment

            val connection = p1 as ConnectionEntity

            val id = connection.id

            // The connection's id is the only data passed on. It becomes the argument of the
            // navigation direction, which runIfAlive receives wrapped in an IndexedAction built
            // with 13 and the fragment.
            val action = ConnectionsToFileExploreAction(id)

            name.runIfAlive(IndexedAction(13, name, action))
            Unit
        }

        18 -> {
            name as PersonalizeActivity
            val selectedIndex = p1 as Int

            // Only index 5 takes its color from getColor, and every other index, negative ones
            // included, gets the fixed parsed color.
            if (selectedIndex == 5) {
                (name.binding as ActivityPersonalizeBinding).actionButton.setBackgroundTintList(
                    ColorStateList.valueOf(
                        name.getColor(
                            2131100896
                        )
                    )
                )
            } else {
                (name.binding as ActivityPersonalizeBinding).actionButton.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor("#323B7DED")
                    )
                )
            }
            Unit
        }

        19 -> {
            name as PlaybackController
            val prepared = p1 as Boolean
            val isPrepared: Boolean = prepared

            // The chaining call is attempted only when p1 is true.
            if (isPrepared) {
                try {
                    name.currentPlayer.setNextMediaPlayer(name.nextPlayer)
                } catch (e: IllegalArgumentException) {
                    Log.e(PlaybackController.TAG, "setNextDataSource: setNextMediaPlayer()", e)
                    name.nextPlayer?.release()
                    name.nextPlayer = null
                } catch (e: IllegalStateException) {
                    Log.e(PlaybackController.TAG, "setNextDataSource: setNextMediaPlayer()", e)
                    name.nextPlayer?.release()
                    name.nextPlayer = null
                }
            } else {
                name.nextPlayer?.release()
                name.nextPlayer = null
            }
            Unit
        }

        else -> {
            // Every i value not matched above, such as 1, 2 or 5, lands here, so name must then be
            // a SplashTaskFunction or the cast throws.
            name as SplashTaskFunction
            val p = p1 as Boolean
            name.invoke(p)
            Unit
        }
    }
}
