/*
 * Runs one of many small actions, chosen by the integer kind fixed at construction, against the
 * captured target object. Control enters only through invoke, which casts target and argument to
 * the types that kind expects. It then either performs a side effect and returns Unit or builds
 * and returns a value. Several kinds share state through AppPreferences or the static callbacks of
 * bottom sheets, so preferences are written before those callbacks run. Kinds 16 and 19 have no
 * branch of their own and reach the else case, which expects an AppClass target and a
 * KoinApplication argument.
 */
package app.dispatch

import android.app.Activity
import android.database.Cursor
import androidx.lifecycle.viewModelScope
import app.activity.createIntentWithExtras
import app.activity.runIfAlive
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import androidx.core.hardware.fingerprint.FingerprintManagerCompat as FingerprintCompat
import kotlinx.coroutines.Dispatchers as AppDispatchers
import app.database.getLong
import app.database.getString
import app.di.appModules
import dialogs.ActionDialog as DialogHolder
import kotlinx.coroutines.flow.SharingStarted as SharingDefaults
import app.options.OptionAdapter as LanguageSelection
import app.model.StorageItem
import app.modules.sharedModules
import app.navigation.IndexedAction
import app.core.AppPreferences
import app.dispatch.LambdaDispatcher as Section
import app.core.ui.FileHeaderAdapter as SelectionHandler
import com.melvalio.example.ftp_client.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.TypeFilterCollector
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password.CompressPassSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.server.DetailServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.exit_native.ExitNativeSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page.GoToPageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.safe_folder.SettingSafeFolderFragment
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// One-argument callback whose behaviour is selected by kind, applied to the captured target.
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    /**
     * Kinds 4, 13, 26 and 27 return a value. Every other kind returns Unit through the
     * trailing let. A target or argument of the wrong type for its kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The NativeAd argument and the activity are packed into a Section of kind 0 and passed to
        // runIfAlive together with the same activity.
        0 -> (target as RecycleBinActivity).also { activity ->
            runIfAlive(activity, Section(0, p1 as NativeAd, activity))
        }.let { }
        // Same shape as kind 0, but the Section is built with kind 2 for the safe-folder screen.
        1 -> (target as SafeFolderActivity).also { activity ->
            runIfAlive(activity, Section(2, p1 as NativeAd, activity))
        }.let { }
        // Copies the stream into the target file with a 1024-byte buffer; FileOutputStream
        // replaces any existing content, and both nested use blocks close their streams even when
        // the copy throws.
        2 -> (target as File).also { dst ->
            (p1 as InputStream).use { FileOutputStream(dst).use { out -> it.copyTo(out, 1024) } }
        }.let { }
        3 -> (target as SearchActivity).also { ui ->
            val search = p1 as String
            // The query is stored in the view model before the views change, and the same text is
            // then put into the search box.
            ui.searchViewModel.searchQuery.value = search
            ui.binding.run {
                com.bumptech.glide.d_2.e(searchGroup)
                com.bumptech.glide.d_2.d(historyRecyclerView)
                edtSearch.setText(search)
            }
        }.let { }
        // Returns a Boolean. ArrayList.contains compares with equals, so a null path matches a
        // null entry in the list.
        4 -> (target as ArrayList<String?>).contains((p1 as StorageItem).path)
        // Passes the ActionType straight to the fragment and returns Unit.
        5 -> (target as DownloadFragment).also { it.performAction(p1 as ActionType) }.let { }
        // Only a true argument acts. It clears data through the view model, resets the lock type
        // to -1, opens CreateLockActivity, and finishes this screen so back navigation does not
        // return to it; false does nothing.
        6 -> (target as VerifyQuestionActivity).also { ui ->
            if (p1 as Boolean) {
                (ui.viewModel as ForgetSafeViewModel).deleteAll()
                AppPreferences.setLockType(-1)
                ui.startActivity(ui.createIntentWithExtras(CreateLockActivity::class.java))
                ui.finish()
            }
        }.let { }
        // Stores the dialog on the holder so it can be reached later through that field.
        7 -> (target as DialogHolder).also { holder -> holder.dialog = p1 as AppAlertDialog }.let { }
        // Builds a path-to-id index one cursor row per call.
        8 -> (target as HashMap<String?, Long?>).also { idx ->
            val cursor = p1 as Cursor
            try {
                val id = cursor.getLong("_id")
                // An id of 0 is skipped. A later row with the same _data path replaces the earlier
                // id. Any exception while reading the row is swallowed, so that row is simply left
                // out.
                if (id != 0L) idx.put(cursor.getString("_data"), id)
            } catch (e: Exception) {}
        }.let { }
        // The argument is only type-checked as an Activity, so a wrong type throws before dismiss.
        // Kinds 12, 14, 15, 17, 18, 20, 21 and 23 follow the same pattern for their own sheets.
        9 -> (target as CloudRename).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        // Like kind 9, with one extra step after dismissing.
        10 -> (target as CompressPassSheet).also {
            p1 as Activity
            it.dismiss()
            // The callback is called with null after dismiss().
            CompressPassSheet.callback.invoke(null)
        }.let { }
        11 -> (target as SettingSafeFolderFragment).also { ui ->
            if (p1 as Boolean) {
                val fragment = ui.activity
                var enrolled = false
                if (fragment != null) {
                    FingerprintCompat.from(fragment)
                    // Any exception from the fingerprint check counts as nothing enrolled, and a
                    // null activity also leaves enrolled false.
                    enrolled = try {
                        FingerprintCompat.from(fragment).hasEnrolledFingerprints()
                    } catch (e: Exception) {
                        false
                    }
                }
                // Example: with a fingerprint enrolled and the stored flag false, the flag becomes
                // true and the settings view refreshes; a second true call flips it back to false.
                if (enrolled) {
                    // Toggle the stored fingerprint setting
                    val prefs = AppPreferences.preferences
                    val enable = !prefs.getBoolean("finger_print", false)
                    prefs.edit().putBoolean("finger_print", enable).apply()
                    ui.refreshSettings()
                } else {
                    // With nothing enrolled, biometric settings open only while the flag is false,
                    // and only if launcher is non-null; a flag that is already true stays
                    // unchanged.
                    if (!AppPreferences.preferences.getBoolean("finger_print", false)) {
                        ui.launcher?.openBiometricSettings()
                    }
                }
            } else {
                // A false argument always clears the flag and does not call refreshSettings.
                AppPreferences.preferences.edit().putBoolean("finger_print", false).apply()
            }
        }.let { }
        12 -> (target as CreateFolderSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        // Returns the handler's item at the given position; a non-Int argument throws
        // ClassCastException.
        13 -> (target as SelectionHandler).getItemAt(p1 as Int)
        14 -> (target as DeleteFileSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        15 -> (target as DetailSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        17 -> (target as DetailServerSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        18 -> (target as ExitNativeSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        20 -> (target as ExtractFileSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        21 -> (target as ForgetQuestionSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        // Same as kind 0 except that it wraps the ad in an IndexedAction with index 10 instead of
        // a Section.
        22 -> (target as CategoryDetailActivity).also { activity ->
            runIfAlive(activity, IndexedAction(10, p1 as NativeAd, activity))
        }.let { }
        23 -> (target as GoToPageSheet).also {
            p1 as Activity
            it.dismiss()
        }.let { }
        24 -> (target as LanguageSheet).also { sheet ->
            p1 as Activity
            // The chosen index is saved before the sheet's dismiss() and the callback run, so the
            // callback can read the new value.
            val language = (sheet.adapter as LanguageSelection).selectedPosition
            AppPreferences.preferences.edit().putInt("app_language", language).apply()
            sheet.dismiss()
            // This companion callback takes no argument, unlike the CompressPassSheet one, which
            // is passed null.
            LanguageSheet.callback.invoke()
        }.let { }
        25 -> (target as BaseFragment<*>).also { fragment ->
            p1 as Activity
            // Moves up one destination. findNavController throws IllegalStateException when the
            // fragment is not hosted inside a NavHostFragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
        }.let { }
        // Returns a StateFlow built by TypeFilterCollector from the repository's documents and the
        // given DocumentTypes. Upstream work runs on the Default dispatcher, collection starts at
        // once in viewModelScope, and the value is an empty list until the first emission.
        26 -> (target as DocumentViewModel).let { vm ->
            TypeFilterCollector(vm.fileRepository.documents as Flow<List<Document>>, p1 as DocumentTypes)
                .flowOn(AppDispatchers.Default)
                .stateIn(vm.viewModelScope, SharingDefaults.Eagerly, emptyList())
        }
        // Like kind 26 but for downloads, keeping files whose fileType equals the argument. The
        // cast of p1 runs per element, so a wrong argument type throws only when a non-empty list
        // arrives inside the flow.
        27 -> (target as DownloadViewModel).let { vm ->
            vm.fileRepository.downloads.map { files -> files.filter { it.fileType == p1 as FileType } }
                .flowOn(AppDispatchers.Default)
                .stateIn(vm.viewModelScope, SharingDefaults.Eagerly, emptyList())
        }
        28 -> (target as PermissionSheet).also {
            p1 as Activity
            it.dismiss()
            // Dismisses first, then runs the sheet's shared no-argument callback.
            PermissionSheet.callback.invoke()
        }.let { }
        else -> (target as AppClass).also { app ->
            (p1 as KoinApplication).run {
                // Binds the AppClass instance as the Android context for Koin, then loads
                // appModules and sharedModules joined into one collection.
                androidContext(app)
                modules(appModules + sharedModules)
            }
        }.let { }
    }
}
