/*
 * Storage Access Framework helpers. Most forward to PermissionUtils; getMediaContentUri picks a
 * MediaStore table by extension, and the two Saf functions query a granted tree through
 * DocumentsContract. getSafChildrenCount reads one level only, while getSafSize recurses into
 * every child folder.
 */
package helpers

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.ui.helpers.PermissionUtils
import app.util.FileTypes

/**
 * Context forms of the storage-access checks of PermissionUtils, for paths reached through a
 * granted document tree (SD card before Android 11, USB drives, Android/data and Android/obb).
 */
fun Context.isSafPath(path: String): Boolean = PermissionUtils.isSafPath(this, path)

fun Context.needsDocumentFile(path: String): Boolean = PermissionUtils.needsDocumentFile(this, path)

/** The granted tree URI that covers [path], "" when none is stored. */
fun Context.getSafTreeUri(path: String): String = PermissionUtils.getTreeUriString(this, path)

/** The document id of [path] on the external storage provider. */
fun Context.getDocumentId(path: String): String = PermissionUtils.getDocumentIdPath(this, path)

fun Context.getDocumentFile(path: String): DocumentFile? = PermissionUtils.getDocumentFile(this, path)

/**
 * Same call and result as getDocumentFile.
 */
fun Context.getDocumentEntry(path: String): DocumentFile? = PermissionUtils.getDocumentFile(this, path)

/** The root of the storage volume holding [path]. */
fun Context.getStorageRootPath(path: String): String = PermissionUtils.getVolumeRoot(this, path)

/** The media store table for [path]'s kind: images, videos, audio, or files for anything else. */
fun Context.getMediaContentUri(path: String): Uri = when {
    // The first matching kind wins; a path of no known media kind gets the general files table.
    FileTypes.isImage(path) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    FileTypes.isVideo(path) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    FileTypes.isAudio(path) -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    else -> MediaStore.Files.getContentUri("external")
}

/**
 * The number of entries of the folder [documentId] in the tree [treeUri]; hidden entries (names
 * starting with a dot) are not counted. [rootPath] is the volume root the tree belongs to.
 */
fun Context.getSafChildrenCount(rootPath: String, treeUri: Uri, documentId: String): Int {
    // Lists only the direct children of documentId; entries inside subfolders are not counted.
    val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
    val projection = arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
    var count = 0
    // A null cursor leaves the count at 0.
    contentResolver.query(childrenUri, projection, null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            // A null name is counted, since orEmpty turns it into an empty string, which does not
            // start with a dot; e.g. a, .nomedia and b give 2.
            if (!cursor.getString(0).orEmpty().startsWith(".")) count++
        }
    }
    return count
}

/** The size of the document [documentId] in the tree [treeUri]; a folder adds up its contents. */
fun Context.getSafSize(treeUri: Uri, documentId: String): Long {
    val documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)
    // A document the tree cannot give counts as 0.
    val document = DocumentFile.fromSingleUri(this, documentUri) ?: return 0L
    // A file returns its own length; only a folder goes on to walk its children.
    if (!document.isDirectory) return document.length()
    val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
    val projection = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
    var size = 0L
    contentResolver.query(childrenUri, projection, null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            // Each child is measured by the same function, so nested folders are summed depth
            // first; e.g. files of 100 and 50 plus a subfolder holding 25 give 175. Hidden entries
            // are included here, unlike in getSafChildrenCount.
            size += getSafSize(treeUri, cursor.getString(0))
        }
    }
    return size
}
