package file.model

import kotlin.text.substringAfterLast
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import database.getLongValue
import documents.countChildren
import documents.getTotalSize
import files.getDirectChildrenCount
import files.getFileSize
import helpers.getDocumentEntry
import helpers.getDocumentFile
import helpers.getDocumentId
import helpers.getMediaContentUri
import helpers.getSafChildrenCount
import helpers.getSafSize
import helpers.getSafTreeUri
import helpers.getStorageRootPath
import helpers.isSafPath
import helpers.needsDocumentFile
import java.io.File
import java.util.Locale

/**
 * children and size are var so callers can fill them in after construction; 0 is also what the
 * reader methods return when nothing is found.
 */
open class FileDirItem(
        val path: String, val name: String = "", val isDirectory: Boolean = false,
        var children: Int = 0, var size: Long = 0L, val modified: Long = 0L,
        val mediaStoreId: Long = 0
) : Comparable<FileDirItem> {

    companion object

    /**
     * Returns milliseconds since the epoch, or 0 when the entry can't be found or a query fails.
     */
    fun getModifiedTime(context: FragmentActivity): Long {
        if (context.isSafPath(path)) {
            val uri = Uri.parse(context.getSafTreeUri(path))
            // An empty tree URI skips the query, leaving the method to return 0.
            if (uri != Uri.EMPTY) {
                val documentFile = context.getDocumentId(path)
                val projection = arrayOf(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                val documentId = DocumentsContract.buildDocumentUriUsingTree(uri, documentFile)
                context.contentResolver.query(documentId, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        return cursor.getLongValue(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                    }
                }
            }
        } else if (context.needsDocumentFile(path)) {
            val entry = context.getDocumentEntry(path)
            if (entry != null) {
                return entry.lastModified()
            }
        } else {
        if (!path.startsWith("content://")) {
            return File(path).lastModified()
        } else {
            val projection = arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
            val uri = context.getMediaContentUri(path)
            val startIndex = path.lastIndexOf("/") + 1
            val endIndex = path.length
            val id = path.substring(startIndex, endIndex)
            val selectionArgs = arrayOf(id)
            try {
                context.contentResolver.query(uri, projection, "${BaseColumns._ID} = ?", selectionArgs, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // DATE_MODIFIED is stored in seconds, so a value of 1700000000 becomes
                        // 1700000000000, matching the milliseconds of the other branches.
                        return cursor.getLongValue(MediaStore.Images.Media.DATE_MODIFIED) * 1000
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
        return 0L
    }

    /**
     * Counts entries through helpers for the SAF and plain-file routes; a DocumentFile that is not
     * a directory reports 1, and an empty tree URI or a missing DocumentFile reports 0.
     */
    fun getChildCount(context: Context): Int {

     if (context.isSafPath(path)) {
        val uri = Uri.parse(context.getSafTreeUri(path))
        if (uri != Uri.EMPTY) {
            val documentFile = context.getDocumentId(path)
            return context.getSafChildrenCount(context.getStorageRootPath(path), uri, documentFile)
        }
    } else if (context.needsDocumentFile(path)) {
        val documentFile = context.getDocumentFile(path)
        if (documentFile != null) {
            return if (documentFile.isDirectory()) {
                documentFile.countChildren()
            } else {
                1
            }
        }
    } else {
        val file = File(path)

        return file.getDirectChildrenCount(false)

    }
    return 0
}

    fun getSize(context: Context, countHidden: Boolean): Long {
        if (context.isSafPath(path)) {
            val treeUri = Uri.parse(context.getSafTreeUri(path))
            val documentId = context.getDocumentId(path)
            return context.getSafSize(treeUri, documentId)
        } else if (context.needsDocumentFile(path)) {
            val documentFile = context.getDocumentFile(path)
            if (documentFile != null) {
                return if (documentFile.isDirectory()) {
                    documentFile.getTotalSize(countHidden)
                } else {
                    documentFile.length()
                }
            }
        } else {
            if (!path.startsWith("content://")) {
                return File(path).getFileSize(countHidden)
            }
            try {
                val fileUri = path.toUri()
                val input = context.contentResolver.openInputStream(fileUri)
                if (input != null) {
                    return input.use { it.available().toLong() }
                }
            } catch (ignored: Exception) {
                try {
                    val fileUri = path.toUri()
                    val projection = arrayOf(MediaStore.Images.ImageColumns.SIZE)
                    context.contentResolver.query(fileUri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            return cursor.getLongValue(MediaStore.Images.ImageColumns.SIZE)
                        }
                    }
                } catch (ignored: Exception) {
                }
                return 0
            }

        }
        return 0
    }

    /**
     * Directories always sort before files. Within each group, directories compare by name and
     * files by the text after the last "." of the path.
     */
    override fun compareTo(other: FileDirItem): Int {
        return when {
            isDirectory && !other.isDirectory -> -1
            !isDirectory && other.isDirectory -> 1
            else -> {
                // Directories use their display name, files the extension after the last dot of
                // the path, or an empty string when there is none; for photo.JPG against clip.mp4
                // the keys are jpg and mp4, so the photo sorts first, and two files with the same
                // extension compare as 0.
                val aComparable = if (isDirectory) name else path.substringAfterLast('.', "")
                val bComparable = if (other.isDirectory) other.name else other.path.substringAfterLast('.', "")
                aComparable.lowercase(Locale.getDefault()).compareTo(bComparable.lowercase(Locale.getDefault()))
            }
        }
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size, modified=$modified, mediaStoreId=$mediaStoreId)"
    }
}
