/*
 * A single function object that acts according to the `kind` fixed at construction, and casts its
 * argument to a different type for each kind. Kind 0 exits, and kind 1 handles a viewer menu
 * action. Kind 2 reads typed page text, kind 3 takes a Boolean for the rating-or-exit step, and
 * every other kind places an `AdView` into the ad layout. The go-to-page action creates a kind 2
 * instance and hands it to the sheet, so both branches work together. If an argument's type does
 * not match its kind, the cast throws `ClassCastException`.
 */
package app.pdfviewer

import app.activity.isLandscape
import app.activity.printFile
import app.core.AppPreferences
import app.ui.helpers.ToastUtils
import app.activity.openFile as openPathAsync
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page.GoToPageSheet
import com.google.android.gms.ads.AdView
import android.content.pm.ActivityInfo
import android.view.ViewGroup

class PdfActionHandler(private val activity: PDFViewerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { activity.exitToMain() }
            1 -> {
                // For kind 1 the argument must be a `PDFActionType`.
                val action = p1 as PDFActionType
                when (action) {
                    PDFActionType.NIGHT_MODE -> {
                        val prefs = AppPreferences.preferences
                        // A missing key counts as false, so the first tap turns night mode on.
                        val nightMode = !prefs.getBoolean("pdf_night_mode", false)
                        val editor = prefs.edit()
                        editor.putBoolean("pdf_night_mode", nightMode)
                        editor.apply()
                        // The document is reloaded so the new setting takes effect. With no
                        // document loaded, the preference still flips but nothing is redrawn.
                        activity.document?.let { activity.loadDocument(it) }
                    }

                    PDFActionType.OPEN_WITH -> {
                        if (activity.document?.path != null) {
                            activity.document?.path?.let { openPathAsync(it, activity) }
                        }
                    }

                    PDFActionType.PRINT -> {
                        if (activity.document?.path != null) {
                            try {
                                // Any exception thrown while starting the print job is caught and
                                // ignored.
                                printFile(activity, activity.document?.path ?: "", activity.password)
                            } catch (_: Exception) {
                            }
                        }
                    }

                    PDFActionType.HORIZONTAL_SCROLL -> {
                        // Inverts the current scroll direction and reloads, in the same way as
                        // night mode.
                        val horizontal = !AppPreferences.isPdfScrollHorizontal()
                        val editor = AppPreferences.preferences.edit()
                        editor.putBoolean("pdf_scroll_horizontal", horizontal)
                        editor.apply()
                        activity.document?.let { activity.loadDocument(it) }
                    }

                    // Toggles orientation: a landscape screen is set to portrait, and anything
                    // else is set to landscape.
                    PDFActionType.ROTATE -> { activity.requestedOrientation = if (isLandscape(activity)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
                    PDFActionType.GO_TO_PAGE -> {
                        // The sheet's shared callback is replaced each time with a kind 2 handler,
                        // which later receives the text the user typed.
                        GoToPageSheet.callback = PdfActionHandler(activity, kind = 2)
                        val sheet = GoToPageSheet()
                        sheet.show(activity.supportFragmentManager, "")
                    }

                    PDFActionType.DETAILS -> {
                        if (activity.document?.path != null) {
                            val detail =
                                DetailSheet.newInstance(listOf(activity.document?.path.orEmpty()))
                            detail.show(activity.supportFragmentManager, "")
                        }
                    }

                    else -> {}
                }
            }

            2 -> {
                // Text that is not a number returns silently. Page numbers are 1-based: with 10
                // pages, "11" shows a toast and "10" jumps to index 9.
                val page = (p1 as String).toIntOrNull() ?: return

                if (page > activity.binding.pdfView.pageCount) {
                    activity.getString(2132018013)
                        .let { ToastUtils.showToast(activity, 0, it) }
                } else {
                    activity.binding.pdfView.jumpTo(page - 1)
                }
            }
            3 -> {
                // For kind 3 the argument must be a Boolean.
                activity.showRatingOrExit(p1 as Boolean)
            }
            else -> {
                // This branch receives every kind other than 0 to 3. A null ad does nothing.
                val nativeAds = p1 as AdView?
                if (nativeAds != null) {
                    d_2.d(activity.binding.adPlaceholder.root)
                    activity.binding.adLayout.apply {
                        d_2.e(root)
                        if (nativeAdView.childCount > 0) {
                            // Clears any earlier ad so only one is shown.
                            nativeAdView.removeAllViews()
                        }
                        // An Android view can have only one parent, and `addView` throws
                        // `IllegalStateException` otherwise, so the ad is detached first.
                        if (nativeAds.parent != null) {
                            (nativeAds.parent as ViewGroup?)?.removeView(nativeAds)
                        }
                        nativeAdView.addView(nativeAds)
                    }
                }
            }
        }
    }
}
