/*
 * Routes explorer callbacks by kind. Kind 0 opens a path in a viewer picked from its extension.
 * The other kinds handle a native ad, the create-folder sheet, dialog dismissal, readiness and
 * reconnecting. The argument is cast to the type each kind expects, so a wrong type throws
 * ClassCastException. Kind 3 schedules a fresh kind 6 instance, which stores the readiness flag
 * and refreshes the fragment.
 */
package app.explorer

import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.openFile
import app.activity.withActivity
import app.core.AppConstants
import app.dispatch.LambdaDispatcher
import app.media2.MimeTypes
import app.activity.openFile as openPath
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.CreateFolderCallback
import com.google.android.gms.ads.nativead.NativeAd
import helper.ActivityHelper
import consent.FileIcons

class ExploreCallback(private val fragment: ConnectionExploreFragment, private val kind: Int) : Callback<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val path = p as String
                // The checks run in order and the first match wins. Each count limits how many
                // list entries are tested, for example only the first 9 image extensions. A path
                // matching none becomes OTHER.
                val type =
                    when {
                        path.endsWithAny(AppConstants.imageExtensions, 9) -> FileType.IMAGE
                        path.endsWithAny(AppConstants.videoExtensions, 8) -> FileType.VIDEO
                        path.endsWithAny(AppConstants.audioExtensions, 9) -> FileType.AUDIO
                        path.endsWithAny(MimeTypes.getArchiveExtensions(), 8) -> FileType.ARCHIVE
                        path.endsWithAny(AppConstants.documentExtensions, 18) -> FileType.DOCUMENT
                        path.endsWithAny(arrayOf(".apk"), 1) -> FileType.APK
                        else -> FileType.OTHER
                    }

                // Branches on the declaration order of FileType
                when (type.ordinal) {
                    1 -> {
                        fragment.activity?.run {
                            startActivity(
                                this.createIntentWithExtras(
                                    VideoPlayerActivity::class.java,
                                    "path" to path
                                )
                            )
                        }
                    }
                    3 ->
                        when (FileIcons.getDocumentType(path)) {
                            DocumentTypes.PDF ->
                                fragment.activity?.run {
                                    startActivity(
                                        this.createIntentWithExtras(
                                            PDFViewerActivity::class.java,
                                            "path" to path
                                        )
                                    )
                                }
                            else ->
                                fragment.activity?.run {
                                    startActivity(
                                        this.createIntentWithExtras(
                                            DocumentViewerActivity::class.java,
                                            "path" to path
                                        )
                                    )
                                }
                        }
                    4 -> {
                        // openFile and openPath are the same imported function under two names, so
                        // this branch and the fallback behave alike.
                        fragment.activity?.let { openFile(path, it) }
                    }
                    else -> {
                        fragment.activity?.let { openPath(path, it) }
                    }
                }
            }
            1 -> {
                val ad = p as NativeAd
                fragment.withActivity(LambdaDispatcher(19, ad, fragment))
            }
            2 -> {
                val activity = p as Activity
                CreateFolderSheet.newInstance(CreateFolderCallback(fragment, activity))
                    .show(fragment.childFragmentManager, "")
            }
            3 -> {
                // The cast only checks the argument type. requireActivity is used instead, and it
                // throws if the fragment is detached.
                p as Activity
                // A new kind 6 callback is passed, so the result lands in the readiness branch.
                ActivityHelper.runWhenReady(fragment.requireActivity(), ExploreCallback(fragment, 6))
            }
            4 -> {
                p as Activity
                // Both links are nullable, so nothing happens when there is no helper or dialog.
                fragment.dialogHelper?.dialog?.dismiss()
            }
            5 -> {
                p as Activity
                fragment.exploreViewModel.reconnectSelected(fragment.requireContext())
            }
            6 -> {
                // The cast allows null, so a null result also overwrites the shared flag before
                // the refresh.
                ActivityHelper.isReady = p as Boolean?
                fragment.refreshContent()
            }
            7 -> {
                p as Boolean
                // The task is posted to the UI thread through the activity. Nothing runs if the
                // fragment has no activity.
                fragment.activity?.runOnUiThread(ExploreTaskRunnable(fragment, 0))
            }
            8 -> {
                // Kinds 5, 8 and any unlisted kind all reconnect, and 8 and the fallback also
                // accept null.
                p as Activity?
                fragment.exploreViewModel.reconnectSelected(fragment.requireContext())
            }
            9 -> {
                p as Boolean
                fragment.activity?.runOnUiThread(ExploreTaskRunnable(fragment, 1))
            }
            else -> {
                p as Activity?
                fragment.exploreViewModel.reconnectSelected(fragment.requireContext())
            }
        }
        return Unit
    }
}

// Checks the first `count` suffixes, ignoring case
private fun String.endsWithAny(suffixes: Array<String>, count: Int): Boolean {
    // Returns on the first hit. With count 0 the result is false, and a count larger than the
    // array throws ArrayIndexOutOfBoundsException.
    for (i in 0 until count) {
        if (endsWith(suffixes[i], true)) {
            return true
        }
    }
    return false
}
