/*
 * Extension forms of the FileTypes extension checks, so a path string can be asked
 * path.isVideoFile(). Each one only forwards the string and decides nothing itself.
 */
package extensions

import app.util.FileTypes

/** The kind of file this path names, by its extension (see FileTypes). */
fun String.isImageFile(): Boolean = FileTypes.isImage(this)

fun String.isVideoFile(): Boolean = FileTypes.isVideo(this)

fun String.isAudioFile(): Boolean = FileTypes.isAudio(this)

fun String.isDocumentFile(): Boolean = FileTypes.isDocument(this)

fun String.isArchiveFile(): Boolean = FileTypes.isArchive(this)

fun String.isApkFile(): Boolean = FileTypes.isApk(this)
