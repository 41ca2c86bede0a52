/*
 * Two jobs share this object. The first is event logging: every event goes to the analytics
 * instance with a Bundle that is empty or carries a "value" or "screen_name" string. The second is
 * file helpers: access checks and tree URIs go to PermissionUtils with the file's absolute path.
 * Recursive walks total bytes or count files, skipping dot-named entries unless countHidden is
 * set. Other helpers build FileDirItem records and map extensions to DocumentTypes or ArchiveType;
 * ".DOC" is lowercased to "doc" and gives DOCX. Many members are plain aliases of another, so
 * either name gives the same result.
 */
package consent

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType
import analytics.analytics
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.ui.helpers.PermissionUtils
import file.model.FileDirItem
import java.io.File

/**
 * The app's analytics events, sent through Firebase Analytics, and the file checks and totals the
 * tasks ask of a java.io.File.
 */
object FileIcons {

    /**
     * Sends the event under the given name with an empty Bundle.
     */
    @JvmStatic
    fun logEvent(name: String) {
        analytics.logEvent(name, Bundle())
    }

    /**
     * Sends the event with its one string under the key "value".
     */
    @JvmStatic
    fun logEventWithValue(name: String, value: String) {
        analytics.logEvent(name, Bundle().apply { putString("value", value) })
    }

    /**
     * A click is logged as a plain event of that name.
     */
    @JvmStatic
    fun sendClickEvent(name: String) = logEvent(name)

    /**
     * Sent as the "screen_view" event, with the name under "screen_name".
     */
    @JvmStatic
    fun logScreen(screenName: String) {
        analytics.logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }

    /** The file is reached through a document tree, not java.io. */
    @JvmStatic
    fun needsDocumentAccess(context: Context, file: File): Boolean =
        PermissionUtils.needsDocumentFile(context, file.absolutePath)

    /**
     * Alias of needsDocumentAccess.
     */
    @JvmStatic
    fun requiresDocumentAccess(context: Context, file: File): Boolean = needsDocumentAccess(context, file)

    /** Before Android 11 a file on the SD card is written through its granted tree. */
    @JvmStatic
    fun needsSafAccess(context: Context, file: File): Boolean =
        PermissionUtils.needsSafAccess(context, file.absolutePath)

    /**
     * Alias of needsSafAccess.
     */
    @JvmStatic
    fun needsSafPermission(context: Context, file: File): Boolean = needsSafAccess(context, file)

    /**
     * Asks PermissionUtils whether the absolute path can be written.
     */
    @JvmStatic
    fun canWrite(context: Context, file: File): Boolean = PermissionUtils.isWritable(context, file.absolutePath)

    /**
     * The document URI that PermissionUtils builds for the absolute path.
     */
    @JvmStatic
    fun getSafUri(context: Context, file: File): Uri = PermissionUtils.getDocumentUri(file.absolutePath, context)

    /** Bytes of the file, or of every file below a folder; hidden ones only with [countHidden]. */
    @JvmStatic
    fun getSize(file: File, countHidden: Boolean): Long =
        if (file.isDirectory) {
            // The filter applies at every level, so a hidden folder's whole subtree is skipped. An
            // unreadable folder gives null from listFiles and counts as 0. Example: a folder
            // holding a.txt (10 bytes), .nomedia (2 bytes) and sub/b.txt (5 bytes) totals 15, or
            // 17 with countHidden.
            file.listFiles()?.filter { countHidden || !it.name.startsWith(".") }?.sumOf { getSize(it, countHidden) } ?: 0L
        } else {
            // For a path that does not exist, File.length gives 0.
            file.length()
        }

    /**
     * Alias of getSize.
     */
    @JvmStatic
    fun folderSize(file: File, countHidden: Boolean): Long = getSize(file, countHidden)

    /**
     * Alias of getSize.
     */
    @JvmStatic
    fun getDirectorySize(file: File, countHidden: Boolean): Long = getSize(file, countHidden)

    /** Files below a folder, counted through every subfolder; hidden ones only with [countHidden]. */
    @JvmStatic
    fun getFileCount(file: File, countHidden: Boolean): Int =
        file.listFiles()?.filter { countHidden || !it.name.startsWith(".") }?.sumOf {
            // Folders add their own file counts but are not counted themselves. The example folder
            // above counts 2, or 3 with countHidden.
            if (it.isDirectory) getFileCount(it, countHidden) else 1
        } ?: 0

    /**
     * Alias of getFileCount, so it counts files at every depth, not just direct entries.
     */
    @JvmStatic
    fun getChildCount(file: File, countHidden: Boolean): Int = getFileCount(file, countHidden)

    /**
     * Alias of getFileCount.
     */
    @JvmStatic
    fun itemCount(file: File, countHidden: Boolean): Int = getFileCount(file, countHidden)

    /** The file or folder as a FileDirItem; a folder's children are its direct entries. */
    @JvmStatic
    fun toFileDirItem(context: Context, file: File): FileDirItem =
        FileDirItem(file.absolutePath, file.name, file.isDirectory, file.listFiles()?.size ?: 0, file.length(), file.lastModified())

    /** The file or folder at path as a FileDirItem, as toFileDirItem gives it. */
    @JvmStatic
    fun fromPath(path: String): FileDirItem =
        File(path).let { file -> FileDirItem(file.absolutePath, file.name, file.isDirectory, file.listFiles()?.size ?: 0, file.length(), file.lastModified()) }

    /**
     * Returns a FileDirItem, exactly as fromPath does.
     */
    @JvmStatic
    fun toFile(path: String): FileDirItem = fromPath(path)

    /**
     * Same result as toFileDirItem.
     */
    @JvmStatic
    fun toEntry(context: Context, file: File): FileDirItem = toFileDirItem(context, file)

    /** The document kind of a lowercase extension without the dot, e.g. "docx". */
    @JvmStatic
    fun toDocumentType(extension: String): DocumentTypes = when (extension) {
        "pdf" -> DocumentTypes.PDF
        "doc", "docx" -> DocumentTypes.DOCX
        "xls", "xlsx" -> DocumentTypes.XLSX
        "ppt", "pptx" -> DocumentTypes.PPTX
        "txt" -> DocumentTypes.TXT
        else -> DocumentTypes.OTHERS
    }

    /** The archive kind of a lowercase extension without the dot, e.g. "zip". */
    @JvmStatic
    fun toArchiveType(extension: String): ArchiveType = if (extension == "zip") ArchiveType.ZIP else ArchiveType.OTHER

    /** The document kind of the file at [path], by its extension. */
    @JvmStatic
    fun getDocumentType(path: String): DocumentTypes = files.getDocumentType(path)

    /** The document kind, and so the icon, of an extension given with its dot, e.g. ".pdf". */
    @JvmStatic
    fun getDocumentIcon(extension: String): DocumentTypes = toDocumentType(extension.removePrefix(".").lowercase())

    /** The archive kind, and so the icon, of an extension given with its dot, e.g. ".zip". */
    @JvmStatic
    fun getArchiveIcon(extension: String): ArchiveType = toArchiveType(extension.removePrefix(".").lowercase())
}
