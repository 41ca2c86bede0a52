/*
 * Maps a server entry to an icon resource from its directory flag and the text after the last dot.
 * The branches are tried in order, so a folder wins over any extension, and the order of the
 * groups decides the icon for an extension listed in more than one.
 */
package com.melvalio.example.ftp_client.core.utils

import app.core.AppConstants
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.example.ftp_client.core.providers.File

object FileExtensions {

    /** The extension of [name] without its dot ("song.mp3" gives "mp3"); empty when it has none. */
    fun getFileFormat(name: String): String = name.substringAfterLast('.', "")

    /**
     * The icon of a server file, by kind and extension, as Context.getFileIcon draws a ServerFile:
     * folders, audio, video, image, documents and archives by type, apk, else the generic file icon.
     */
    fun getDrawableFromFTPFile(file: File): Int {
        // For example, "a.tar.gz" gives "gz", "README" gives "", and ".bashrc" gives "bashrc".
        val ext = getFileFormat(file.name)
        return when {
            file.isDirectory -> R.drawable.files
            // The extension sets hold names with the leading dot, hence ".$ext".
            file.isFile && ".$ext" in AppConstants.audioExtensions -> R.drawable.audio_icon
            file.isFile && ".$ext" in AppConstants.videoExtensions -> R.drawable.video_icon
            file.isFile && ".$ext" in AppConstants.imageExtensions -> R.drawable.image_icon
            // ".xml" is added to the document set, and since the inner when has no xml case, it
            // gets the generic icon.
            file.isFile && ".$ext" in AppConstants.documentExtensions + listOf(".xml") -> when (ext) {
                "doc", "docx" -> R.drawable.doc_icon
                "pdf" -> R.drawable.pdf_icon
                "ppt", "pptx" -> R.drawable.ppt_icon
                "txt" -> R.drawable.txt_icon
                "xls", "xlsx" -> R.drawable.xls_icon
                else -> R.drawable.file_file_icon
            }
            file.isFile && ".$ext" in AppConstants.archiveExtensions -> when (ext) {
                "zip" -> R.drawable.zip_icon
                "rar" -> R.drawable.rar_icon
                "7z" -> R.drawable.e_7z_icon
                else -> R.drawable.file_file_icon
            }
            file.isFile && ext == "apk" -> R.drawable.apk_icon
            else -> R.drawable.file_file_icon
        }
    }
}
