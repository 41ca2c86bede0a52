/*
 * Shows a document inside an embedded viewer engine and wraps it with the app's toolbar,
 * full-screen toggling, ads, rating prompt and storage-permission flow. The activity is reached in
 * one of two ways. A "path" extra opens the file directly through openDocument. A data URI first
 * passes through openOrRequestPermission and resolveFilePath. The engine queries the activity
 * through IMainFrame for fixed settings and reports back through openFileFinish, which puts the
 * engine's view into docContainer. Back presses go through ad helpers with callback objects;
 * dispose releases mainControl, and the companion methods let outside callers attach the Word
 * scroll layout and jump to a page.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer

import ads.config.isPlacementEnabled
import helper.ActivityHelper
import app.ads3.AdLoader
import app.core.ui.BaseActivity
import app.media.callbacks.DialogClickListener
import app.media.callbacks.MultiActionLambda
import app.media.callbacks.ViewerDialogClickListener
import consent.AnalyticsTracker
import consent.FileIcons
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DocumentViewerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import app.activity.getExtension
import app.ui.helpers.ToastUtils
import app.model.FileEntry2
import app.core.AppPreferences
import app.activity.createIntentWithExtras
import app.activity.daysSince
import app.activity.hasStorageAccess
import app.activity.hideSystemBars
import app.activity.isLastAppTask
import app.activity.isNetworkAvailable
import app.activity.resolveFilePath
import app.activity.showSystemBars
import syvotia.ActivityActionCallback
import app.syvotia.DeleteApiResult as ActivityKindCallback
import app.syvotia.ScrollDialogHandler

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.syvotia.PageJumpListener

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import app.syvotia.DocumentToolbarListener as m_2
import app.syvotia.DocumentToolbarListener as a_2
import com.evtavo.office.pg.control.PGControl
import com.evtavo.office.ss.control.TaskRunnable
import com.evtavo.office.system.IMainFrame
import com.evtavo.office.system.MainControl
import com.evtavo.office.wp.control.WPControl
import com.evtavo.office.wp.scroll.SyvoTiaHandle

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.launch

/**
 * Extends BaseActivity with the inflated DocumentViewerBinding and implements IMainFrame, so it is
 * both the screen and the settings and callback host for MainControl.
 */
class DocumentViewerActivity : BaseActivity<DocumentViewerBinding>(DocumentViewerBinding::inflate), IMainFrame {

    @JvmField var alertDialog: androidx.appcompat.app.AlertDialog? = null
    private var placeholderView: View?= null
    /**
     * Set only when SyvoTiaHandle construction succeeds in openDocument; setupWordLayout and
     * dispose use it through safe calls, so they do nothing while it is null.
     */
    private var syvoTiaHandle: SyvoTiaHandle?=null
    /**
     * Created anew by each openDocument call and cleared in dispose; several methods dereference
     * it with !!, so they must only run after a document has been opened.
     */
    private var mainControl: MainControl? = null
    var documentInfo: FileEntry2?=null
    private val viewBackground: Int? = Color.GRAY
    private var isThumbnail = false
    private var isWriteLog = true
    private var isFromSplash = false
    private var fromTrash: Boolean = false
    /**
     * Keeps the launching intent from a data-URI start so that openOrRequestPermission can resolve
     * its URI again after the permission round-trip.
     */
    private var fileIntent: Intent?=null

    /**
     * isThumbnail and isWriteLog are the only IMainFrame flags the engine can change through their
     * setters; the other getters below return fixed answers.
     */
    override fun isThumbnail(): Boolean {
        return isThumbnail
    }

    override fun setThumbnail(b: Boolean) {
        isThumbnail = b
    }

    override fun isIgnoreOriginalSize(): Boolean {
        return false
    }

    override fun getPageListViewMovingPosition(): Byte {
        return 0
    }

    override fun isZoomAfterLayoutForWord(): Boolean {
        return false
    }

    override fun getTopBarHeight(): Int {
        return 0
    }

    override fun getBottomBarHeight(): Int {
        return 0
    }

    override fun isShowProgressBar(): Boolean {
        return true
    }

    override fun isTouchZoom(): Boolean {
        return true
    }

    override fun isShowFindDlg(): Boolean {
        return true
    }

    override fun isDrawPageNumber(): Boolean {
        return true
    }

    override fun isShowTXTEncodeDlg(): Boolean {
        return true
    }

    override fun isShowZoomingMsg(): Boolean {
        return false
    }

    /**
     * Returns the boxed Color.GRAY held in viewBackground; the placeholder strip in openFileFinish
     * uses the same colour.
     */
    override fun getViewBackground(): Any? {
        return viewBackground
    }

    override fun getWordDefaultView(): Byte {
        return 0
    }

    /**
     * Plain-text files default to the GBK character encoding; isShowTXTEncodeDlg returns true, so
     * the engine is also allowed to ask.
     */
    override fun getTXTDefaultEncode(): String {
        return "GBK"
    }

    override fun isPopUpErrorDlg(): Boolean {
        return true
    }

    override fun isChangePage(): Boolean {
        return true
    }

    override fun isShowPasswordDlg(): Boolean {
        return true
    }

    override fun isWriteLog(): Boolean {
        return isWriteLog
    }

    override fun setWriteLog(b: Boolean) {
        isWriteLog = b
    }

    /**
     * Action 0 runs this activity's own back handling and action 15 opens an external web page;
     * both log any exception through the engine's error kit. The listed codes are reported as
     * handled without doing anything, and every other code returns false.
     */
    override fun doActionEvent(i: Int, o: Any?): Boolean {
        when (i) {
            0 -> {
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    mainControl!!.sysKit.errorKit.writerLog(e)
                }
                return true
            }

            15 -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://viewer.example/about")))
                } catch (e2: Exception) {
                    mainControl!!.sysKit.errorKit.writerLog(e2)
                }
                return true
            }

            20, 25, 268435464, 805306369, 1073741828, 536870912, 536870913,
            536870937, 536870938, 536870939, 536870940, 536870941,
            788529152, 788529153, 788529154 -> return true
        }
        return false
    }

    /**
     * The argument is ignored, so the result depends only on the toolbar's current visibility as
     * read in updateFullScreenState.
     */
    override fun fullScreen(b: Boolean) {
        updateFullScreenState()
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    /**
     * Looks up a string resource by its name at runtime. If the name is unknown, getString(0)
     * throws and the method returns str's initial empty value.
     */
    override fun getLocalString(s: String?): String? {
        var str: String? = ""
        try {
            val packageName = packageName
            val resources = resources
            str = getString(resources.getIdentifier(s, "string", packageName))
            return str
        } catch (e: Exception) {
            e.printStackTrace()
            return str
        }
    }

    override fun getTemporaryDirectory(): File? {
        // getExternalFilesDir returns null when shared storage is unavailable; in that case the
        // internal files directory is used.
        var file: File? = getExternalFilesDir(null)
        if (file == null) file = getFilesDir()
        return file
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Engine callbacks for page, zoom, layout and error events that this activity ignores.
     */
    override fun changePage(i: Int) {}

    override fun changeZoom() {}

    override fun completeLayout() {}

    override fun error(i: Int) {}

    override fun onEventMethod(view: View,
        motionEvent: MotionEvent,
        motionEvent2: MotionEvent,
        v: Float,
        v2: Float,
        b: Byte): Boolean {
        return false
    }

    override fun setIgnoreOriginalSize(b: Boolean) {}

    override fun updateToolsbarStatus() {}

    override fun setFindBackForwardState(b: Boolean) {}

    override fun showProgressBar(b: Boolean) {}

    /**
     * defPadding is 0 and serves twice below: as the minimum page count and as the page index
     * passed to the engine.
     */
    override fun openFileFinish() {
        val defPadding = 0

        // Container children are replaced in order: first a one-pixel-high gray strip spanning the
        // full width, then the engine view filling the rest.
        placeholderView = View(this).apply {
            setBackgroundColor(Color.GRAY)
        }
        binding.docContainer.run {
            removeAllViews()
            addView(placeholderView, LinearLayout.LayoutParams(-1, 1))
            val view = mainControl?.view
            addView(view, LinearLayout.LayoutParams(-1, -1))

            var x = 0
            var y = 0

            // The listener keeps the latest scroll offsets in the captured x and y; the coroutine
            // below scrolls the view to whatever values those hold when it runs.
            view?.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                x = scrollX
                y = scrollY
            }

            lifecycleScope.launch {
                view?.scrollTo(x, y)
            }

            // Extensions other than doc, docx and txt get no extra step, so slides and other
            // formats stay wherever the engine placed them.
            when (documentInfo?.path?.getExtension()) {
                "docx", "doc" -> {
                    val control = (mainControl!!.appControl as WPControl)
                    if (control.wpView.pageCount > defPadding) {
                        // Sends the same action code that goToPage uses with a zero-based page
                        // index; here the index is 0, and only when the document has at least one
                        // page.
                        control.actionEvent(805306370, defPadding)
                    }
                }

                "txt" -> {
                    // Text documents also get a TaskRunnable posted to the container before the
                    // same first-page action.
                    post(TaskRunnable(7, this@DocumentViewerActivity, this))

                    val wpControl = (mainControl!!.appControl as WPControl)
                    if (wpControl.wpView.pageCount > defPadding) {
                        wpControl.actionEvent(805306370, defPadding)
                    }
                }
            }
        }
    }

    override fun updateViewImages(list: List<*>?) {}

    fun exitToMain() {
        // When isLastAppTask reports true, MainActivity is started so the user returns into the
        // app; otherwise the default back behaviour runs.
        if (isLastAppTask(this)) {
            startActivity(this.createIntentWithExtras(MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Never calls super directly. A splash launch goes through AnalyticsTracker.showAd with
     * callback variant 2; any other launch logs "documents_view_backpress" and goes through
     * ActivityHelper.showBackAd with variant 3.
     */
    override fun onBackPressed() {
        if (isFromSplash) {
            AnalyticsTracker.showAd(this, ActivityActionCallback(this, 2))
        } else {
            FileIcons.logEvent("documents_view_backpress")
            ActivityHelper.showBackAd(this, ActivityActionCallback(this, 3))
        }
    }

    override fun DocumentViewerBinding.initViews() {
        docViewerToolbar.run {
            setNavigationOnClickListener(m_2(4, this@DocumentViewerActivity))
            setOnMenuItemClickListener(a_2(16, this@DocumentViewerActivity))
        }
    }

    /**
     * Resets "doc_night_mode" to false when the activity is destroyed, so a later openDocument
     * starts in day mode unless the flag is set again.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.preferences
            .run {
                edit {
                    putBoolean("doc_night_mode", false)
                }
            }
    }

    override fun DocumentViewerBinding.initListeners() {
        // A missing intent or a missing extra both leave isFromSplash false.
        isFromSplash = intent?.getBooleanExtra("isFromSplash", false) == true

        when {
            intent.hasExtra("path") -> {
                // A null path becomes an empty string; size and lastModified come straight from
                // the File, and the toolbar shows its name.
                val path = intent.getStringExtra("path") ?: ""
                val file = File(path)
                fromTrash = intent.getBooleanExtra("isTrash", false)
                FileEntry2(
                    mPath = file.absolutePath,
                    size = file.length(),
                    lastModified = file.lastModified()
                ).let {
                    documentInfo = it
                    binding.docViewerToolbar.title = file.name
                    openDocument(it)
                }
            }

            intent?.data != null -> {
                // A data-URI launch is treated like a splash launch, which affects both the
                // interstitial check below and the onBackPressed branch.
                isFromSplash = true
                fileIntent = intent
                openOrRequestPermission()
            }
        }

        // The interstitial is skipped when "is_doc_splash" is true or the launch counts as a
        // splash launch.
        if (!AppPreferences.preferences.getBoolean("is_doc_splash", false) && !isFromSplash) {
            ActivityHelper.showInterstitial(this@DocumentViewerActivity)
        }

        // The banner is requested only when the network is available, the PREVIEW_BANNER placement
        // is enabled and the user is not premium; every other case passes dialogButtons.root to
        // d_2.d instead.
        if (isNetworkAvailable(this@DocumentViewerActivity)) {
            if (isPlacementEnabled(AdPlacement.PREVIEW_BANNER) &&
                !AppPreferences.isPremium()
            ) {
                AdLoader.loadBanner(
                    this@DocumentViewerActivity,
                    AdIdManager.getDisplayAdId(AdPlacement.PREVIEW_BANNER),
                    ActivityActionCallback(this@DocumentViewerActivity, 4),
                    ActivityKindCallback(this@DocumentViewerActivity, 2)
                )
            } else {
                d_2.d(binding.dialogButtons.root)
            }
        } else {
            d_2.d(binding.dialogButtons.root)
        }

        updateFullScreenState()
    }

    /**
     * If SyvoTiaHandle cannot be built, MainControl is created without it so the document still
     * opens. Night mode is read at open time, and openFile errors are only printed.
     */
    fun openDocument(it: FileEntry2) {
        try {
            // ===== Initialize Word scroll handle =====
            runCatching {
                val handle = SyvoTiaHandle(this)
                syvoTiaHandle = handle
                handle.setHandler(ScrollDialogHandler())
            }
                // ===== Initialize main control =====
                .onSuccess {
                    // Both branches pass 0 and the night-mode flag; only the success branch also
                    // passes the scroll handle.
                    mainControl =
                        MainControl(
                            this,
                            syvoTiaHandle,
                            0,
                            AppPreferences.preferences
                                .getBoolean("doc_night_mode", false)
                        )
                }
                .onFailure {
                    mainControl =
                        MainControl(
                            this,
                            0,
                            AppPreferences.preferences
                                .getBoolean("doc_night_mode", false)
                        )
                }

            // ===== Open the document =====
            mainControl?.openFile(it.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleRatingExit(isForceExit: Boolean) {
        // Stores the force-exit choice on ActivityHelper before any branch runs, so it is recorded
        // even when the activity exits immediately.
        ActivityHelper.ratingCancelled = isForceExit

        val prefs = AppPreferences.preferences

        // User already rated or force exit requested
        if (prefs.getBoolean("IS_RATING", false) || isForceExit) {
            super.onBackPressed()
            return
        }

        // Show rating again only after 1 day
        val daysPassed = daysSince(this, prefs.getLong("RATING_DATE", 0L))

        if (daysPassed >= 1) {
            // The date is stamped before the dialog appears, so further back presses on the same
            // day leave without prompting.
            AppPreferences.setRatingDate(Calendar.getInstance().timeInMillis)

            val dialogInterface = ActivityKindCallback(this, 0)

            RatingDialog.newInstance(dialogInterface)
                .show(supportFragmentManager, "")
        } else {
            super.onBackPressed()
        }
    }

    fun exitAfterCleanup() {
        // Records the rating through AppPreferences and then leaves through the default back
        // behaviour, skipping the ad and rating checks.
        AppPreferences.markRated()
        super.onBackPressed()
    }

    fun openOrRequestPermission() {
        // Without storage access, a non-cancellable dialog offers Cancel or Settings and the
        // method returns; the document is not opened until a result callback calls this method
        // again.
        if (!hasStorageAccess(this)) {
            val dialogInterface = ActivityKindCallback(this, 1)

            val builder = RoundedAlertDialogBuilder(this)
            builder.setTitle(getString(R.string.storage_permission))
                .setMessage(getString(R.string.storage_permission_desc))
            builder.setCancelable(false)
            builder.setNegativeButton(
                getString(R.string.cancel),
                DialogClickListener(5, this)
            )
            builder.setPositiveButton(
                getString(R.string.btn_settings),
                ViewerDialogClickListener(this, dialogInterface, 2)
            )

            alertDialog = builder.create()
            alertDialog?.show()
            return
        }

        // With access granted, the stored intent's URI is handed to resolveFilePath along with a
        // MultiActionLambda bound to this activity; nothing happens if no intent or URI was
        // stored.
        fileIntent?.let { intent ->
            intent.data?.let { uri ->
                resolveFilePath(
                    this,
                    uri,
                    MultiActionLambda(4, this)
                )
            }
        }
    }

    fun updateFullScreenState() {
        // A visible toolbar switches to full screen: it sets the window flag, hides the system
        // bars around docContainer and passes the toolbar to d_2.d. A hidden toolbar reverses all
        // three steps.
        if (binding.docViewerToolbar.isVisible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            hideSystemBars(this, binding.docContainer)
            d_2.d(binding.docViewerToolbar)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            showSystemBars(this, binding.docContainer)
            d_2.e(binding.docViewerToolbar)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled. Access now present retries the open; otherwise the
        // activity shows a denial toast and closes.
        if (requestCode == 1000) {
            if (hasStorageAccess(this)) {
                openOrRequestPermission()
            } else {
                ToastUtils.showToast(this, Toast.LENGTH_SHORT, getString(R.string.storage_permission_denied))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Mirrors onRequestPermissionsResult for results that arrive as an activity result, such
        // as a return from a settings screen.
        if (requestCode == 1000) {
            if (hasStorageAccess(this)) {
                openOrRequestPermission()
            } else {
                ToastUtils.showToast(this, Toast.LENGTH_SHORT, getString(R.string.storage_permission_denied))
                finish()
            }
        }
    }

    override fun dispose() {
        // Releases the engine first and nulls the field, so later calls that use !! on mainControl
        // would throw.
        mainControl?.dispose()
        mainControl = null

        when {
            // The Word scroll layout is destroyed only for doc and docx paths, which are the types
            // that use SyvoTiaHandle.
            documentInfo?.path?.getExtension() == "doc" ||
                    documentInfo?.path?.getExtension() == "docx" ->
                syvoTiaHandle?.destroyLayout()
        }

        binding.docContainer.run {
            for (i in 0 until childCount) {
                getChildAt(i)
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun setupWordLayout(activity: DocumentViewerActivity, layout: RelativeLayout) {
            // Attaches the handle's layout to the given RelativeLayout with a PageJumpListener;
            // this does nothing if no handle was created.
            activity.syvoTiaHandle?.setupLayout(layout, PageJumpListener(1, activity))
        }

        @JvmStatic
        fun goToPage(activity: DocumentViewerActivity, page: Int) {
            // page is one-based. Slide extensions are matched with or without a leading dot, and
            // every other extension is treated as a word-processing document.
            when (activity.documentInfo?.path?.getExtension()) {
                "ppt", ".ppt", "pptx", ".pptx" -> {
                    (activity.mainControl!!.appControl as PGControl).run {
                        // With 5 slides, page 3 passes and shows slide index 2, while page 6 fails
                        // and shows the invalid-page toast.
                        if (pgView.pgModel.slideCount >= page) {
                            pgView.showSlide(page - 1, false)
                        } else {
                            ToastUtils.showToast(
                                activity,
                                Toast.LENGTH_SHORT,
                                activity.getString(R.string.invalid_page_number)
                            )
                        }
                    }
                }

                else -> {
                    (activity.mainControl!!.appControl as WPControl).run {
                        // Same bound check against the page count, then the page-change action
                        // with the zero-based index page - 1.
                        if (wpView.pageCount >= page) {
                            actionEvent(805306370, page - 1)
                        } else {
                            ToastUtils.showToast(
                                activity,
                                Toast.LENGTH_SHORT,
                                activity.getString(R.string.invalid_page_number)
                            )
                        }
                    }
                }
            }
        }
    }
}
