/*
 * Treats every path as a plain string split at '/' and at the file name's last dot; only
 * resolveParentPath looks anything up, the volume root. getFileName feeds the extension helpers,
 * fromPath feeds getMimeType, and the kind checks share hasExtension over the arrays in
 * AppConstants.
 */
package app.util

import android.content.Context
import android.webkit.MimeTypeMap
import app.core.AppConstants
import app.ui.helpers.PermissionUtils

/**
 * Path and file-name helpers: names, parents and extensions of paths, their MIME type and which
 * kind of file a path names (by its extension).
 */
object FileTypes {

    /** The last segment of [path]: "/a/b/photo.jpg" gives "photo.jpg". */
    @JvmStatic
    fun getFileName(path: String): String = path.trimEnd('/').substringAfterLast('/')

    /** [path] without its last segment: "/a/b/photo.jpg" gives "/a/b". */
    @JvmStatic
    fun getParentPath(path: String): String = path.trimEnd('/').substringBeforeLast('/', "")

    /**
     * [path] cut after the folder [level] below its volume's root: level 1 of
     * "/storage/emulated/0/Android/data/a" gives "/storage/emulated/0/Android/data".
     */
    @JvmStatic
    fun resolveParentPath(context: Context, level: Int, path: String): String {
        val root = PermissionUtils.getVolumeRoot(context, path)
        // A path outside root is kept whole by removePrefix; the remainder is trimmed of slashes
        // and split into folder names.
        val segments = path.removePrefix(root).trim('/').split('/')
        // Level 0 of root + "/Android/data/a" gives root + "/Android"; a level past the last
        // folder keeps them all, and a level below -1 makes take throw.
        return root + "/" + segments.take(level + 1).joinToString("/")
    }

    /** [path] below [root], without leading or trailing slashes. */
    @JvmStatic
    fun getRelativePath(context: Context, root: String, path: String): String =
        path.removePrefix(root).trim('/')

    /** [path] without the extension of its file name: "/a/photo.jpg" gives "/a/photo". */
    @JvmStatic
    fun getPathWithoutExtension(path: String): String {
        val name = getFileName(path)
        // Only a dot after the name's first character counts, so "/a/.nomedia" stays whole and
        // "/a/x.tar.gz" gives "/a/x.tar".
        return if (name.lastIndexOf('.') > 0) path.substringBeforeLast('.') else path
    }

    /**
     * The lower-case extension of [path]'s file name, "" when it has none: "a/IMG.JPG" gives "jpg".
     */
    @JvmStatic
    fun fromPath(path: String): String {
        val name = getFileName(path)
        // "notes.tar.gz" gives "gz"; a name like ".nomedia", whose only dot comes first, gives "".
        return if (name.lastIndexOf('.') > 0) name.substringAfterLast('.').lowercase() else ""
    }

    /** The MIME type for [path]'s extension; "application/octet-stream" when it is unknown. */
    @JvmStatic
    fun getMimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fromPath(path))
            ?: "application/octet-stream"

    /** Whether [name] can be a file name: it holds none of the characters file systems reserve. */
    @JvmStatic
    fun isValidFileName(name: String): Boolean = name.none { it in RESERVED_CHARS }

    @JvmStatic
    fun isImage(path: String): Boolean = hasExtension(path, AppConstants.imageExtensions)

    @JvmStatic
    fun isVideo(path: String): Boolean = hasExtension(path, AppConstants.videoExtensions)

    @JvmStatic
    fun isAudio(path: String): Boolean = hasExtension(path, AppConstants.audioExtensions)

    @JvmStatic
    fun isDocument(path: String): Boolean = hasExtension(path, AppConstants.documentExtensions)

    @JvmStatic
    fun isArchive(path: String): Boolean = hasExtension(path, AppConstants.archiveExtensions)

    @JvmStatic
    fun isApk(path: String): Boolean = path.endsWith(".apk", ignoreCase = true)

    /**
     * Compares each array entry with the path's ending, ignoring case, and stops at the first
     * match; an empty array gives false.
     */
    private fun hasExtension(path: String, extensions: Array<String>): Boolean =
        extensions.any { path.endsWith(it, ignoreCase = true) }

    /**
     * isValidFileName checks a name one character at a time, so any one of these, NUL included,
     * rejects it; an empty name contains none and passes.
     */
    private const val RESERVED_CHARS = "/\\:*?\"<>|\u0000"
}
