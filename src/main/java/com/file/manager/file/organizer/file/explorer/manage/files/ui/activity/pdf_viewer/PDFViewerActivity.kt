/*
 * A PDF viewer screen. initListeners reads the launching intent, which gives either a "path" extra
 * for a file chosen inside the app or a data URI from outside. The URI path sets fromSplash,
 * checks storage access in checkPermissionAndOpen, resolves the URI to a file path and then calls
 * loadDocument. loadDocument sets up pdfView from preferences, and each tap on the page calls
 * toggleFullscreen. Back navigation passes through the aliased ad helpers and then reaches
 * exitToMain or showRatingOrExit, which read the IS_RATING and RATING_DATE preferences.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer

import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import android.content.Intent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.core.ui.BaseActivity
import app.core.ui.EdgeInsetsListener
import app.support.CallbackDispatcher
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPdfViewerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.scroll.setHandler
import com.github.barteksc.pdfviewer.util.FitPolicy
import consent.AnalyticsTracker.showAd as handleBackFromSplash
import consent.FileIcons.logEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import app.ui.helpers.ToastUtils
import app.model.FileEntry2 as FileEntry
import helper.ActivityHelper.ratingCancelled as callFromPdfViewer
import helper.ActivityHelper.showBackAd as handleViewerBack
import helper.ActivityHelper.showInterstitial as handleViewerOpen
import app.core.AppPreferences
import app.activity.createIntentWithExtras
import app.activity.daysSince
import app.activity.hasStorageAccess
import app.activity.hideSystemBars
import app.activity.isNetworkAvailable
import app.activity.requestStorageAccess
import app.activity.resolveFilePath
import app.activity.isLastAppTask as shouldOpenMainOnExit
import app.activity.showSystemBars
import java.io.File
import java.util.Calendar

/**
 * The activity itself is passed to the pdfView builder as both the page-change listener and the
 * tap listener.
 */
class PDFViewerActivity : BaseActivity<ActivityPdfViewerBinding>(ActivityPdfViewerBinding::inflate), OnPageChangeListener, OnTapListener {

    /**
     * Set from the "isFromSplash" extra and forced to true for data-URI intents; it decides which
     * back and toolbar navigation path runs.
     */
    private var fromSplash: Boolean = false
    /** Opened from outside the file lists (splash or another app's intent). */
    val isOpenedExternally: Boolean get() = fromSplash
    /**
     * Holds the most recent storage dialog; each new check without access replaces it.
     */
    @JvmField var permissionDialog: AlertDialog? = null
    /**
     * Kept so that checkPermissionAndOpen can resolve the same URI again after access is granted.
     */
    private var dataIntent: Intent? = null
    /**
     * Assigned only when the intent carries a "path" extra.
     */
    var document: FileEntry? = null
    private var fromTrash: Boolean = false

    /**
     * When shouldOpenMainOnExit returns true, MainActivity is started and this activity finishes;
     * otherwise the default back behaviour runs. Calling super skips this class's onBackPressed
     * override, so the ad routing does not run again.
     */
    fun exitToMain() {
        if (shouldOpenMainOnExit(this)) {
            startActivity(
                this.createIntentWithExtras(MainActivity::class.java)
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Marks the app as rated before leaving, so a later read of IS_RATING in the toolbar handler
     * or showRatingOrExit is true.
     */
    fun exitAfterTracking() {
        AppPreferences.markRated()
        super.onBackPressed()
    }

    /**
     * Passed to every document load by loadDocument.
     */
    val password: String = ""

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Stores the flag in callFromPdfViewer for the toolbar handler to read later. If the user has
     * already rated, or the call comes from a back press, the activity exits at once. Otherwise
     * the dialog appears only when daysSince reports at least one day since RATING_DATE, and the
     * dialog's callback performs the exit.
     */
    fun showRatingOrExit(fromBackPress: Boolean) {
        callFromPdfViewer = fromBackPress

        val pref = AppPreferences.preferences
        val rating = pref.getBoolean("IS_RATING", false)
        if (rating) {
            super.onBackPressed()
        } else {
            if (!fromBackPress) {
                val day = pref.getLong("RATING_DATE", 0L)
                val dayPassed = daysSince(this, day)
                if (dayPassed >= 1) {
                    // The date is reset before the dialog is shown, so the next call within a day
                    // exits directly.
                    AppPreferences.setRatingDate(Calendar.getInstance().timeInMillis)
                    val ratingDialog = RatingDialog.newInstance { super.onBackPressed() }
                    ratingDialog.show(supportFragmentManager, "")
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * While access is missing, a non-cancelable dialog offers two choices: cancel finishes the
     * activity, and grant requests access and then re-runs this method through the callback. With
     * access in place, the stored URI is resolved and the document loads.
     */
    private fun checkPermissionAndOpen() {
        if (!hasStorageAccess(this)) {
            val callback = { checkPermissionAndOpen() }
            permissionDialog = RoundedAlertDialogBuilder(this)
                .setTitle(getString(R.string.permission_required))
                .setMessage(getString(R.string.storage_access_full_des))
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    finish()
                }
                .setPositiveButton(getString(R.string.grant_access)) { _, _ ->
                    requestStorageAccess(
                        this,
                        callback
                    )
                }
                .setCancelable(false)
                .create()
            permissionDialog?.show()
            // Returning here means nothing is opened until access exists.
            return
        }
        if (dataIntent != null && dataIntent?.data != null) {
            resolveFilePath(
                this,
                dataIntent?.data!!
            ) {
                // A null resolved path becomes an empty string rather than being skipped.
                loadDocument(FileEntry(it ?: ""))
            }
        }
    }

    /**
     * One preference, isPdfScrollHorizontal, drives swipe direction, page snap and fling together,
     * and fitEachPage takes its opposite. Night mode comes from "pdf_night_mode".
     */
    fun loadDocument(doc: FileEntry) {
        val defaultScrollHandle = DefaultScrollHandle(this, false)
        defaultScrollHandle.setHandler(EdgeInsetsListener(8))

        with(binding.pdfView) {
            fromFile(File(doc.path))
                .swipeHorizontal(AppPreferences.isPdfScrollHorizontal())
                .pageSnap(AppPreferences.isPdfScrollHorizontal())
                .linkHandler(DefaultLinkHandler(binding.pdfView))
                .pageFling(AppPreferences.isPdfScrollHorizontal())
                .fitEachPage(!AppPreferences.isPdfScrollHorizontal())
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .enableAnnotationRendering(true)
                .nightMode(AppPreferences.preferences.getBoolean("pdf_night_mode", false))
                .spacing(15)
                .scrollHandle(defaultScrollHandle)
                .pageFitPolicy(FitPolicy.BOTH)
                .onPageChange(this@PDFViewerActivity)
                .enableAnnotationRendering(true)
                .password(password)
                .onError {
                    // A load failure finishes the activity.
                    d_2.d(this)
                    this@PDFViewerActivity.finish()
                }
                .onTap(this@PDFViewerActivity)
                .load()
        }
    }

    /** The open document's bookmarks in a list; choosing one jumps to its page. */
    fun openBookmarks() {
        // The list index that was chosen maps to the same position in tableOfContents, and that
        // entry's page index is the jump target.
        val bookmarks = binding.pdfView.tableOfContents
        RoundedAlertDialogBuilder(this)
            .setTitle(getString(R.string.bookmarks))
            .setItems(bookmarks.map { it.title }.toTypedArray()) { _, which ->
                binding.pdfView.jumpTo(bookmarks[which].pageIdx.toInt())
            }
            .show()
    }

    /**
     * The toolbar's visibility serves as the current state: while it is visible, this call
     * switches to fullscreen, and otherwise it restores the bars.
     */
    private fun toggleFullscreen() {
        if (binding.pdfToolbar.isVisible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // Hide status bar
            hideSystemBars(this, binding.pdfView)
            d_2.d(binding.pdfToolbar)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // Show status bar
            showSystemBars(this, binding.pdfView)
            d_2.e(binding.pdfToolbar)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Storage permission request
        if (requestCode == 1000) {
            if (hasStorageAccess(this)) {
                this.checkPermissionAndOpen()
            } else {
                ToastUtils.showToast(this, 0, getString(R.string.permission_required_to_open))
                finish()
            }
        }
    }

    /**
     * Externally opened documents go through handleBackFromSplash and end in exitToMain. In-app
     * opens log the event and end in showRatingOrExit(false), which can show the rating dialog.
     */
    override fun onBackPressed() {
        if (fromSplash) {
            handleBackFromSplash(this) { exitToMain() }
        } else {
            logEvent("documents_view_backpress")
            handleViewerBack(this) { showRatingOrExit(false) }
        }
    }

    /**
     * Night mode is reset on destroy, so the next document always loads with it off.
     */
    override fun onDestroy() {
        super.onDestroy()
        val pref = AppPreferences.preferences
        pref.edit { putBoolean("pdf_night_mode", false) }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage permission request
        if (requestCode == 1000) {
            if (hasStorageAccess(this)) {
                this.checkPermissionAndOpen()
            } else {
                ToastUtils.showToast(this, 0, getString(R.string.permission_required_to_open))
                finish()
            }
        }
    }

    /**
     * Returning true consumes the tap.
     */
    override fun onTap(e: MotionEvent?): Boolean {
        toggleFullscreen()
        return true
    }

    /**
     * For external opens, callFromPdfViewer decides what happens. If it is set and the app is
     * rated, exitAfterTracking runs. If it is set and the app is not rated, showRatingOrExit(true)
     * runs, and it exits at once because fromBackPress is true. If it is unset, exitToMain runs.
     */
    override fun ActivityPdfViewerBinding.initViews() {
        pdfToolbar.setNavigationOnClickListener {
            if (fromSplash) {
                // Leaving a document opened from outside the app
                val afterRateAction = callFromPdfViewer
                val rating = AppPreferences.preferences.getBoolean("IS_RATING", false)
                if (afterRateAction) {
                    if (rating) {
                        exitAfterTracking()
                    } else {
                        showRatingOrExit(true)
                    }
                } else {
                    exitToMain()
                }
            } else {
                // In-app opens take the default back behaviour directly and skip the ad and rating
                // routing.
                super@PDFViewerActivity.onBackPressed()
            }
        }

        pdfToolbar.setOnMenuItemClickListener(CallbackDispatcher(19, this@PDFViewerActivity))
    }

    override fun ActivityPdfViewerBinding.initListeners() {

        fromSplash = intent?.getBooleanExtra("isFromSplash", false) ?: false

        // A path from the app's own lists. For a missing file, File.length and lastModified return
        // 0.
        if (intent.hasExtra("path")) {
            val filePath = intent.getStringExtra("path") ?: ""
            val file = File(filePath)
            fromTrash = intent.getBooleanExtra("isTrash", false)
            val size = file.length()
            val modifiedDate = file.lastModified()
            document = FileEntry(file.absolutePath, size = size, lastModified = modifiedDate)
            binding.pdfToolbar.title = document?.name
            document?.let {
                this@PDFViewerActivity.loadDocument(it)
                // The title set above from document.name is replaced with the file's name once
                // loading starts.
                binding.pdfToolbar.title = file.name
            }
        } else if (intent != null && intent?.data != null) {
            fromSplash = true
            dataIntent = intent
            this@PDFViewerActivity.checkPermissionAndOpen()
        }

        // The open interstitial runs only for in-app opens, and only while "is_pdf_splash" is
        // false.
        if (!AppPreferences.preferences.getBoolean("is_pdf_splash", false)
            && !fromSplash
        ) {
            handleViewerOpen(this@PDFViewerActivity)
        }

        // A banner is requested only when there is a network, the placement is enabled and the
        // user is not premium. Every other case makes the same d_2.d call that the banner's first
        // callback makes.
        if (isNetworkAvailable(this@PDFViewerActivity)) {
            if (isPlacementEnabled(AdPlacement.PREVIEW_BANNER)
                && !AppPreferences.isPremium()
            ) {
                AdLoader.loadBanner(
                    this@PDFViewerActivity,
                    AdIdManager.getDisplayAdId(AdPlacement.PREVIEW_BANNER),
                    { d_2.d(binding.bottomBar.root) },
                    { d_2.e(binding.bottomBar.root) }
                )
            } else {
                d_2.d(binding.bottomBar.root)
            }
        } else {
            d_2.d(binding.bottomBar.root)
        }

        // Applies the initial state according to the toolbar's visibility at this point.
        toggleFullscreen()
    }
}
