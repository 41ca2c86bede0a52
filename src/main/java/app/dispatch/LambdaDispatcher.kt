/*
 * Implements one callable that many screens, sheets, DAOs and navigation code share as their
 * lambda. The case id chosen at construction picks a branch of invoke, and that branch casts the
 * two captured objects and the call-time argument to its own types. The branches bind native or
 * banner ads into layouts, pick which runnable to post to the UI thread, start archive extraction,
 * fill the connection form, bulk-insert entity lists through DAO insert adapters on a supplied
 * SQLite connection, dismiss bottom sheets before firing their companion callbacks, show playback
 * errors, and set navigation options. The three fields are set once, and each branch writes into
 * the activity, fragment or binding it was given.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.PlaybackException
import androidx.navigation.AnimBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import ads.config.isPlacementEnabled
import app.activity.createIntentWithExtras
import app.activity.isNetworkAvailable as isNetworkConnected
import app.ads.NavEvent
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding as ActivityBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AddConnectionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDeleteFileBinding as DeleteFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding as SafeFolderBindingHolder
import app.dialog.DialogClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import app.database2.RecentDao2
import app.database2.SafeFolderDao2
import app.database2.TrashDao2
import app.dispatch2.SafeFolderRunnable
import app.extensions.hide
import app.extensions.show
import app.extract.ExtractTask
import app.image.PhotoItem
import helper.ActivityHelper
import app.image.showToast
import app.model.StorageItem
import app.navigation.LambdaRouter
import app.core.AppPreferences
import app.ui.helpers.ToastUtils
import app.ui.listener.ContextListener
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.core.utils.FragmentUtils
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash.SplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password.CompressPassSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is selected by [caseId]; [target] and [payload]
 * carry the objects captured by each case.
 */
class LambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : (Any?) -> Unit {

    // Takes its arguments in a different order than the primary constructor; the flag is ignored.
    constructor(payload: Any?, target: Any?, caseId: Int, flag: Boolean) : this(caseId, target, payload)

    /**
     * The meaning of p0 depends on the branch: it can be an Int status, a Boolean, a path String,
     * an entity, a SQLiteConnection or a NavOptionsBuilder. If any value does not match the type
     * its branch expects, the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?) {
        // Cases 0 to 28 each have their own branch, and every other id, negative ones included,
        // reaches the navigation branch at the end.
        when (caseId) {
            // Binds a loaded native ad into the recycle bin screen: the loading placeholder is
            // hidden, the ad layout is shown, and each ad asset is mapped to its view.
            0 -> {
                val nativeAd = target as NativeAd?
                val activity = payload as RecycleBinActivity
                // A null ad leaves the activity's nativeAd field and both layouts untouched, so
                // the loading placeholder stays visible.
                nativeAd?.let { ad ->
                    activity.nativeAd = ad
                    val binding = activity.binding
                    val holder = binding.adLoadingLayout
                    val frameLayout = holder.root
                    frameLayout.hide()
                    val nativeAdLayout = binding.nativeAdLayout
                    val wrapLayout = nativeAdLayout.root
                    wrapLayout.show()
                    val adView = nativeAdLayout.adView
                    val fl = nativeAdLayout.cardAppIcon
                    val txtTitle = nativeAdLayout.txtAdTitle
                    // The headline, body, icon and call-to-action views are registered on the ad
                    // view before setNativeAd, so the SDK can track those views for this ad.
                    adView.headlineView = txtTitle
                    val txtBody = nativeAdLayout.txtAdDescription
                    adView.bodyView = txtBody
                    val imageView = nativeAdLayout.imageView
                    adView.iconView = imageView
                    val btnAction = nativeAdLayout.button
                    adView.callToActionView = btnAction
                    // Each optional asset follows the same pattern: if the ad has no value, its
                    // view is hidden; otherwise the view is shown and filled.
                    if (ad.headline == null) {
                        txtTitle.hide()
                    } else {
                        txtTitle.show()
                        txtTitle.text = ad.headline
                    }
                    if (ad.body == null) {
                        txtBody.hide()
                    } else {
                        txtBody.show()
                        txtBody.text = ad.body
                    }
                    // For the icon, the whole icon card is hidden, not just the image inside it,
                    // so no empty frame is left behind.
                    if (ad.icon == null) {
                        fl.hide()
                    } else {
                        fl.show()
                        imageView.setImageDrawable(ad.icon?.drawable)
                    }
                    // callToActionView was just set to btnAction, so hiding or showing it through
                    // the ad view acts on that same button.
                    if (ad.callToAction == null) {
                        adView.callToActionView?.hide()
                    } else {
                        adView.callToActionView?.show()
                        btnAction.text = ad.callToAction
                    }
                    // setNativeAd runs last, after every asset view has been assigned and filled.
                    adView.setNativeAd(ad)
                }
                return Unit
            }
            1 -> {
                val activity = payload as RecycleBinActivity
                val binding = target as ActivityBinding
                // The status decides which runnable is posted. For example, 0 posts
                // RunnableTask(0, binding), while null, 1 or any other value posts
                // ActionRunnable(0, activity, binding). Both are posted with runOnUiThread,
                // because the caller may be on a background thread.
                val s2 = p0 as Int?
                if (s2 == null || s2 != 0) {
                    activity.runOnUiThread(
                        ActionRunnable(
                            0,
                            activity,
                            binding
                        )
                    )
                } else {
                    activity.runOnUiThread(RunnableTask(0, binding))
                }
                return Unit
            }
            // Stores the native ad on the safe folder activity and hands the view work to
            // SafeFolderRunnable on the UI thread; a null ad does nothing at all.
            2 -> {
                val nativeAd = target as NativeAd?
                val activity = payload as SafeFolderActivity
                nativeAd?.let { ad ->
                    activity.nativeAd = ad
                    activity.runOnUiThread(
                        SafeFolderRunnable(
                            activity,
                            0
                        )
                    )
                }
                return Unit
            }
            3 -> {
                val activity = target as SafeFolderActivity
                val binding = payload as SafeFolderBindingHolder
                // The native ad container is hidden with no runnable posted if any one of these
                // holds: no network, the SAFE_NATIVE placement is disabled, or the user is
                // premium.
                val s2 = p0 as Int?
                if (!isNetworkConnected(activity) || !isPlacementEnabled(AdPlacement.SAFE_NATIVE) || AppPreferences.isPremium()) {
                    val holder = binding.content
                    val frameLayout = holder.root
                    frameLayout.hide()
                } else {
                    // With ads allowed, a status of 0 posts RunnableTask(5, binding), and null or
                    // any other value posts SafeFolderRunnable(activity, 1).
                    if (s2 == null || s2 != 0) {
                        activity.runOnUiThread(
                            SafeFolderRunnable(
                                activity,
                                1
                            )
                        )
                    } else {
                        activity.runOnUiThread(RunnableTask(5, binding))
                    }
                }
                return Unit
            }
            // Attaches a banner ad to the screenshot screen. The activity's adView field is
            // assigned even when the ad is null, so a null result clears any earlier reference.
            4 -> {
                val activity = target as ScreenShootActivity
                val adView = payload as AdView?
                activity.adView = adView
                if (adView != null) {
                    // Both binding and its buttons group can be null, so each step is checked
                    // before hiding the buttons row that the banner replaces.
                    val binding = activity.binding
                    val bindingHolder = binding?.buttons
                    if (bindingHolder != null) {
                        val holder = bindingHolder.root
                        if (holder != null) {
                            holder.hide()
                        }
                    }
                    val holder = activity.binding
                    if (holder != null) {
                        val frameLayout = holder.container
                        if (frameLayout != null) {
                            // The container is emptied first so that repeated loads never stack
                            // several banners in it.
                            if (frameLayout.childCount != 0) {
                                frameLayout.removeAllViews()
                            }
                            // A View can have only one parent, and ViewGroup.addView throws
                            // IllegalStateException for a child that is still attached elsewhere,
                            // so the banner is detached first.
                            if (adView.parent != null) {
                                val parent = adView.parent as ViewGroup?
                                parent?.removeView(adView)
                            }
                            frameLayout.addView(adView)
                        }
                    }
                }
                return Unit
            }
            // Opens the photo viewer at the tapped screenshot. p0 is the enabled flag stored
            // globally in ActivityHelper before the viewer starts.
            5 -> {
                val activity = target as ScreenShootActivity
                val itemSelectionBinder = payload as ItemSelectionBinder
                val enabled = p0 as Boolean
                ActivityHelper.isEnabled = enabled
                val inputList = activity.adapter.items
                val photos = inputList.filterIsInstance<PhotoItem>()
                // Only PhotoItem entries in the adapter count, and an item with no Photo or a null
                // path gives an empty string, so the list keeps one entry per photo item.
                val paths = photos.map { photoItem -> (photoItem.data as Photo?)?.path.orEmpty() }
                val sharedViewModel = activity.copyMoveViewModel
                val selectedPath = (itemSelectionBinder.selectionState as Photo?)?.path.orEmpty()
                // The pair holds the tapped path's index and the path list. For example, with
                // paths [a, b, c] and b selected, it is (1, [a, b, c]). A path not in the list
                // gives index -1.
                sharedViewModel.setThumbnailDetails(
                    (paths.indexOf(selectedPath)) to paths
                )
                activity.startActivity(
                    activity.createIntentWithExtras(
                        PhotoViewerActivity::class.java
                    )
                )
                return Unit
            }
            // Extracts the archive picked in search results into the destination folder passed as
            // p0, with ActionHolder(5, searchActivity) as the task's callback.
            6 -> {
                val storageItem = target as StorageItem
                val searchActivity = payload as SearchActivity
                val path = p0 as String
                // Both paths are turned into absolute paths before the task gets them. The
                // destination goes in both as a constructor argument and as the execute parameter.
                ExtractTask(
                    searchActivity,
                    File(storageItem.path).absolutePath,
                    File(path).absolutePath,
                    ActionHolder(5, searchActivity)
                ).execute(File(path).absolutePath)
                return Unit
            }
            // Fills the splash screen's native ad holder. Unlike case 0, the ad here is cast as
            // non-null, so a null target throws instead of being skipped.
            7 -> {
                val nativeAd = target as NativeAd
                val splashActivity2 = payload as SplashActivity
                nativeAd.let { ad ->
                    val binding = splashActivity2.binding
                    val holder2 = binding.holder
                    val frameLayout = holder2.root
                    frameLayout.show()
                    val adView = holder2.adView
                    val txtTitle = holder2.headline
                    val txtBody = holder2.body
                    val btnAction = holder2.callToAction
                    adView.headlineView = txtTitle
                    adView.bodyView = txtBody
                    adView.callToActionView = btnAction
                    // The media view is registered in place of an icon view, so this layout has no
                    // icon handling, and headline, body and call to action follow the hide-or-fill
                    // pattern.
                    adView.mediaView = holder2.media
                    if (ad.headline == null) {
                        txtTitle.hide()
                    } else {
                        txtTitle.show()
                        txtTitle.text = ad.headline
                    }
                    if (ad.body == null) {
                        txtBody.hide()
                    } else {
                        txtBody.show()
                        txtBody.text = ad.body
                    }
                    if (ad.callToAction == null) {
                        adView.callToActionView?.hide()
                    } else {
                        adView.callToActionView?.show()
                        btnAction.text = ad.callToAction
                    }
                    adView.setNativeAd(ad)
                }
                return Unit
            }
            // Extracts a downloaded archive into p0's directory. requireActivity throws
            // IllegalStateException if the fragment is no longer attached when this runs.
            8 -> {
                val item = target as Archives
                val downloadFragment = payload as DownloadFragment
                val destination = p0 as String
                // A null archive path becomes an empty string instead of failing the cast or the
                // File constructor.
                val sourcePath =
                    item.path.orEmpty()
                ExtractTask(
                    downloadFragment.requireActivity(),
                    File(sourcePath).absolutePath,
                    File(destination).absolutePath,
                    ActionHolder(13, downloadFragment)
                ).execute(File(destination).absolutePath)
                return Unit
            }
            // Handles the result of a directory check: false shows the invalid-directory toast,
            // and true loads the captured path into the storage view model.
            9 -> {
                val activity = target as StorageActivity
                val path = payload as String
                val success = p0 as Boolean
                if (success == false) {
                    ToastUtils.showToast(
                        activity,
                        R.string.invalid_directory,
                        0
                    )
                } else {
                    activity.storageViewModel.loadPath(path, activity)
                }
                return Unit
            }
            // Same banner attachment as case 4, but for the storage screen, with the ad kept in
            // its bannerAd field.
            10 -> {
                val activity = target as StorageActivity
                val adView = payload as AdView?
                activity.bannerAd = adView
                if (adView != null) {
                    val binding = activity.binding
                    val bindingHolder = binding?.buttons
                    if (bindingHolder != null) {
                        val holder = bindingHolder.root
                        if (holder != null) {
                            holder.hide()
                        }
                    }
                    val holder = activity.binding
                    if (holder != null) {
                        val frameLayout = holder.container
                        if (frameLayout != null) {
                            if (frameLayout.childCount != 0) {
                                frameLayout.removeAllViews()
                            }
                            if (adView.parent != null) {
                                val parent = adView.parent as ViewGroup?
                                parent?.removeView(adView)
                            }
                            frameLayout.addView(adView)
                        }
                    }
                }
                return Unit
            }
            // Extracts the archive for a storage list item into p0, with ActionHolder(17,
            // activity) as the completion callback.
            11 -> {
                val storageItem = target as StorageItem
                val activity = payload as StorageActivity
                val destination2 = p0 as String
                ExtractTask(
                    activity,
                    File(storageItem.path).absolutePath,
                    File(destination2).absolutePath,
                    ActionHolder(17, activity)
                ).execute(File(destination2).absolutePath)
                return Unit
            }
            // Extracts a favorite archive into p0 through the host activity, with ActionHolder(18,
            // favoriteFragment) as the callback and a null path turned into an empty string.
            12 -> {
                val item = target as Archives
                val favoriteFragment = payload as FavoriteFragment
                val destination3 = p0 as String
                val src = item.path.orEmpty()
                ExtractTask(
                    favoriteFragment.requireActivity(),
                    File(src).absolutePath,
                    File(destination3).absolutePath,
                    ActionHolder(18, favoriteFragment)
                ).execute(File(destination3).absolutePath)
                return Unit
            }
            13 -> {
                val binding = target as AddConnectionBinding
                val addConnectionFragment = payload as AddConnectionFragment
                // Fills the add-connection form from a stored entity when editing. A null entity
                // leaves every field as it was.
                val entity = p0 as ConnectionEntity?
                if (entity != null) {
                    val titleField = binding.titleField
                    val portField = binding.portField
                    val usernameField = binding.usernameField
                    val passwordField = binding.passwordField
                    val startDirField = binding.startDirField
                    val protocolTabs = binding.protocolTabs
                    val serverField = binding.serverField
                    titleField.setText(entity.title)
                    serverField.setText(entity.server)
                    // The port is stored as a number and written into the text field through
                    // toString.
                    portField.setText(entity.port.toString())
                    usernameField.setText(entity.username)

                    val layout = binding.privateKeyLayout
                    val checkKey = binding.privateKeyCheck
                    // The private-key section is visible only for SFTP; the check box is set from
                    // the entity whatever the type.
                    var visible = if (entity.type == Provider.SFTP) View.VISIBLE else View.GONE
                    layout.visibility = visible
                    checkKey.isChecked = entity.privateKey
                    passwordField.setText(entity.password)
                    startDirField.setText(entity.startDirectory)
                    // The tabs are expected in the order FTP, FTPS, SFTP. getTabAt returns null
                    // for a missing index, and the safe call then skips selection.
                    when (entity.type) {
                        Provider.FTP -> {
                            protocolTabs.getTabAt(0)?.select()
                        }
                        Provider.FTPS -> {
                            protocolTabs.getTabAt(1)?.select()
                        }
                        Provider.SFTP -> {
                            protocolTabs.getTabAt(2)?.select()
                        }
                    }
                    val checkImplicit = binding.implicitCheck
                    val checkPrivate = binding.privateDataCheck
                    val checkUtf8 = binding.utf8Check
                    val checkPassive = binding.passiveCheck
                    val checkSaf = binding.safCheck
                    val checkAskPass = binding.askPasswordCheck
                    checkImplicit.isChecked = entity.implicit
                    // The implicit and private-data options apply only to FTPS, so they are hidden
                    // for FTP and SFTP while their checked state is still restored.
                    visible = if (entity.type == Provider.FTPS) View.VISIBLE else View.GONE
                    checkImplicit.visibility = visible
                    checkPrivate.isChecked = entity.privateData
                    visible = if (entity.type == Provider.FTPS) View.VISIBLE else View.GONE
                    checkPrivate.visibility = visible
                    checkUtf8.isChecked = entity.utf8
                    // UTF-8 and passive mode are shown for FTP and FTPS and hidden only for SFTP.
                    visible = if (entity.type != Provider.SFTP) View.VISIBLE else View.GONE
                    checkUtf8.visibility = visible
                    checkPassive.isChecked = entity.passive
                    visible = if (entity.type != Provider.SFTP) View.VISIBLE else View.GONE
                    checkPassive.visibility = visible

                    checkSaf.isChecked = entity.safIntegration
                    checkAskPass.isChecked = entity.askPassword
                    // The stored key is copied to a temporary file only for connections that use a
                    // private key; keyFile is left unchanged otherwise.
                    if (entity.privateKey) {
                        addConnectionFragment.keyFile =
                            FragmentUtils.getStore(addConnectionFragment).kfm.finalToTemp(
                                entity.id
                            )
                    }
                }
                return Unit
            }
            // Inserts a list of favorites through the DAO's generated insert adapter on the
            // connection passed as p0. The caller supplies the connection, and with it any
            // transaction around the insert.
            14 -> {
                val instance = target as FavoritesDaoImpl
                val favorites = payload as List<Nothing>
                val connection = p0 as SQLiteConnection
                instance.__Entity_InsertAdapter.insert(connection, favorites)
                return Unit
            }
            // Same bulk insert as case 14, for recent entries through RecentDao2's insert adapter.
            15 -> {
                val instance = target as RecentDao2
                val recentList = payload as ArrayList<Nothing>
                val connection = p0 as SQLiteConnection
                instance.insertAdapter.insert(connection, recentList)
                return Unit
            }
            // Same bulk insert, for safe folder entries through SafeFolderDao2.
            16 -> {
                val instance = target as SafeFolderDao2
                val safeFolders = payload as ArrayList<Nothing>
                val connection = p0 as SQLiteConnection
                instance.insertAdapter.insert(connection, safeFolders)
                return Unit
            }
            // Same bulk insert, for trash entries through TrashDao2.
            17 -> {
                val instance = target as TrashDao2
                val trash = payload as ArrayList<Nothing>
                val connection = p0 as SQLiteConnection
                instance.insertAdapter.insert(connection, trash)
                return Unit
            }
            // Shows an alert dialog for a playback failure, with a dismiss listener tied to the
            // player activity.
            18 -> {
                val activity = target as VideoPlayerActivity
                val throwable = payload as PlaybackException
                val builder = RoundedAlertDialogBuilder(activity)
                    .setTitle(activity.getString(R.string.alert))
                // A null exception message falls back to the generic playback error string.
                val message = throwable.message ?: activity.getString(R.string.playback_error)
                val params = builder
                params.setMessage(message)
                params.setPositiveButton("OK", DialogClickHandler(1))
                // ContextListener(1, activity) runs whenever the dialog closes, whether through
                // the OK button or some other way.
                params.setOnDismissListener(ContextListener(1, activity))
                val dialog = builder.create()
                dialog.show()
                return Unit
            }
            // Stores the native ad on the FTP explorer fragment and populates it right away. A
            // null ad is stored and passed on as well.
            19 -> {
                val nativeAd = target as NativeAd?
                val connectionExploreFragment = payload as ConnectionExploreFragment
                connectionExploreFragment.let { fragment ->
                    fragment.nativeAd = nativeAd
                    fragment.populateNativeAd(nativeAd)
                }
                return Unit
            }
            // Reports a failed download: the progress dialog held in the shared Ref is closed, if
            // one was ever set, and then a toast is shown.
            20 -> {
                val ref = target as Ref.ObjectRef<DownloadingFileDialog?>
                val connectionExploreFragment = payload as ConnectionExploreFragment
                val value = ref.element
                value?.dismiss()
                val activity = connectionExploreFragment.activity
                // activity is null once the fragment has detached, and in that case the toast is
                // skipped instead of throwing.
                if (activity != null) {
                    activity.showToast("Fail to download")
                }
                return Unit
            }
            // Same native ad binding as case 7, for the video splash screen's holder.
            21 -> {
                val nativeAd = target as NativeAd
                val videoSplashActivity2 = payload as VideoSplashActivity
                nativeAd.let { ad ->
                    val binding = videoSplashActivity2.binding
                    val holder2 = binding.holder
                    val frameLayout = holder2.root
                    frameLayout.show()
                    val adView = holder2.adView
                    val txtTitle = holder2.headline
                    val txtBody = holder2.body
                    val btnAction = holder2.callToAction
                    adView.headlineView = txtTitle
                    adView.bodyView = txtBody
                    adView.callToActionView = btnAction
                    adView.mediaView = holder2.media
                    if (ad.headline == null) {
                        txtTitle.hide()
                    } else {
                        txtTitle.show()
                        txtTitle.text = ad.headline
                    }
                    if (ad.body == null) {
                        txtBody.hide()
                    } else {
                        txtBody.show()
                        txtBody.text = ad.body
                    }
                    if (ad.callToAction == null) {
                        adView.callToActionView?.hide()
                    } else {
                        adView.callToActionView?.show()
                        btnAction.text = ad.callToAction
                    }
                    adView.setNativeAd(ad)
                }
                return Unit
            }
            // Stores the banner on the home fragment, even when it is null, and then lets
            // attachAdView place it.
            22 -> {
                val homeFragment2 = target as HomeFragment
                val adView = payload as AdView?
                homeFragment2.let { fragment ->
                    fragment.adView = adView
                    fragment.attachAdView()
                }
                return Unit
            }
            // Only stores the home native ad. Nothing is populated here, so any display of it
            // happens elsewhere.
            23 -> {
                val nativeAd = target as NativeAd?
                val homeFragment = payload as HomeFragment
                homeFragment.let { fragment ->
                    fragment.nativeAd = nativeAd
                }
                return Unit
            }
            // Stores the more-screen native ad and populates it right away, nulls included.
            24 -> {
                val nativeAd = target as NativeAd?
                val moreFragment = payload as MoreFragment
                moreFragment.let { fragment ->
                    fragment.nativeAd = nativeAd
                    fragment.populateNativeAd(nativeAd)
                }
                return Unit
            }
            // The sheet is dismissed before the companion callback receives the new name, which
            // may be null if the Ref was never filled.
            25 -> {
                val cloudRename = target as CloudRename
                val ref = payload as Ref.ObjectRef<String?>
                cloudRename.dismiss()
                CloudRename.onRenamed(ref.element)
                return Unit
            }
            // Dismisses the password sheet and then passes the entered password to the shared
            // companion callback.
            26 -> {
                val compressPassSheet = target as CompressPassSheet
                val password = payload as String
                compressPassSheet.dismiss()
                CompressPassSheet.callback.invoke(password)
                return Unit
            }
            // Dismisses the folder sheet and then passes the chosen folder name to the shared
            // companion callback.
            27 -> {
                val createFolderSheet = target as CreateFolderSheet
                val folderName = payload as String
                createFolderSheet.dismiss()
                CreateFolderSheet.callback(folderName)
                return Unit
            }
            // The checkbox state is read from the binding after dismiss, and that Boolean is what
            // the delete callback receives.
            28 -> {
                val deleteFileSheet = target as DeleteFileSheet
                val binding = payload as DeleteFileBinding
                deleteFileSheet.dismiss()
                DeleteFileSheet.callback.invoke(binding.checkBox.isChecked)
                return Unit
            }
            else -> {
                // Builds navigation options for a route to navDestination. Enter and exit
                // animations are always applied, and popUpTo may be added.
                val navDestination = target as NavDestination
                val navEvent = payload as NavEvent
                val navOptionsBuilder = p0 as NavOptionsBuilder
                navOptionsBuilder.anim(LambdaRouter(5) as AnimBuilder.() -> Unit)
                // popUpTo is considered only when the target is a graph; navigating to a plain
                // destination keeps the animations alone.
                if (navDestination is NavGraph) {
                    // Nothing more to do when the target graph already contains the current destination's parent.
                    for (node in navDestination.hierarchy) {
                        // hierarchy yields the graph and then each of its parents. For example, if
                        // the current screen sits in graph G and G is the target or one of its
                        // ancestors, the loop returns and no popUpTo is added.
                        val current = navEvent.navController.currentDestination
                        if (node == current?.parent) {
                            return Unit
                        }
                    }
                    // When the global inclusive flag is off, a graph target not on the current
                    // path gets animations only.
                    if (NavEvent.inclusive) {
                        val graph = navEvent.navController.graph
                        // findStartDestination follows nested start graphs down to a real
                        // destination, so popUpTo targets that destination's id.
                        val startId = graph.findStartDestination().id
                        navOptionsBuilder.popUpTo(startId, LambdaRouter(6) as PopUpToBuilder.() -> Unit)
                    }
                }
                return Unit
            }
        }
    }
}
