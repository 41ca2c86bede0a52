package app.media.callbacks

import kotlin.Function4
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPdfBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DocumentViewerBinding
import app.model.FileEntry2
import androidx.media3.ui.PlayerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio_splash.AudioSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash.EvtaTraActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import kotlin.Unit

/**
 * target must be the activity type that matches kind, and the four arguments carry the name, path,
 * size and last-modified time, in that order.
 */
class MultiActionLambda(
    val kind: Int,
    val target: Any,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts target and the arguments it reads, so a mismatched kind or argument type
     * throws ClassCastException; kind 5, like any kind without its own branch, goes to the
     * PDFViewerActivity branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> (target as VideoPlayerActivity).run {
            // Only p2, the path, is read for the video player; p1, p3 and p4 are ignored.
            currentPath = p2 as String
            initPlayer()
            applyOrientation()
            currentPath?.let { playVideo(it) }
            binding.playerView.apply {
                hideController()
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                // This reads the activity's player after initPlayer and playVideo have run, so the
                // view is bound to whatever player those steps leave behind.
                setPlayer(this@run.player)
                // Once shown, the controls hide again after 3000 ms without interaction.
                setControllerShowTimeoutMs(3000)
                setControllerVisibilityListener(
                    VideoPlayerChangeListener(this@run, 2)
                )
            }
            Unit
        }
        1 -> (target as VideoSplashActivity).run {
            // The splash branches (kinds 1, 2, 3 and 6) only store the path; p1, p3 and p4 are not
            // read.
            path = p2 as String
            Unit
        }
        2 -> (target as AudioSplashActivity).run {
            audioPath = p2 as String
            Unit
        }
        3 -> (target as EvtaTraActivity).run {
            filePath = p2 as String
            Unit
        }
        4 -> (target as DocumentViewerActivity).run {
            val name = p1 as String
            val path = p2 as String
            // p3 and p4 must be boxed Long values; an Int passed there fails the cast even though
            // it holds a number.
            val docEntry = FileEntry2(path, name, size = p3 as Long, lastModified = p4 as Long)
            // documentInfo is set before openDocument runs, so the activity already holds the
            // entry while the document opens.
            documentInfo = docEntry
            (binding as DocumentViewerBinding).toolbar.setTitle(docEntry.name)
            openDocument(docEntry)
            Unit
        }
        6 -> (target as PDFSplashActivity).run {
            filePath = p2 as String
            Unit
        }
        else -> (target as PDFViewerActivity).run {
            val name = p1 as String
            val path = p2 as String
            // Built in the same way as the kind 4 entry, but it is stored as document and loaded
            // with loadDocument.
            val fe = FileEntry2(path, name, size = p3 as Long, lastModified = p4 as Long)
            document = fe
            (binding as ActivityPdfBinding).toolbar.setTitle(fe.name)
            loadDocument(fe)
            Unit
        }
    }
}
