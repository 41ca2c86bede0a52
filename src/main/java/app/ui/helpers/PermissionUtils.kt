/*
 * Decides, for any absolute path, which storage volume holds it by prefix-matching against roots
 * kept in AppPreferences, and from that whether java.io can reach it or a user-granted document
 * tree must be used. Tree URIs are stored too: one each for the SD card and the USB drive, plus
 * one per restricted Android/data or Android/obb root under a key built from that root's path. A
 * grant counts only while it is still among the content resolver's persisted permissions. File
 * queries, listing, creation and deletion branch on needsDocumentFile and walk the granted tree by
 * name for document paths, while the media store helpers keep rows of the external files table in
 * step after renames, deletes and date changes.
 */
package app.ui.helpers

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.core.OTG_REAL_PATH_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import file.model.FileDirItem
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Where a path lives (internal storage, SD card, USB/OTG drive, the restricted Android/data and
 * Android/obb folders) and how it is reached: directly through java.io, or through a document
 * tree the user granted (SAF) and whose URI is kept in the preferences.
 */
object PermissionUtils {

    /**
     * Every document and tree URI built here uses this authority.
     */
    private const val EXTERNAL_STORAGE_PROVIDER = "com.android.externalstorage.documents"
    /**
     * The full restricted root path follows this prefix, so internal storage and the SD card each
     * keep separate Android/data and Android/obb grants.
     */
    private const val ANDROID_TREE_URI_PREFIX = "android_tree_uri_"

    // ---- storage roots ----

    /** The primary shared storage root, without a trailing slash. */
    @JvmStatic
    fun findInternalStoragePath(context: Context): String =
        Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /** The root of the first removable volume the app has a files folder on, or "". */
    @JvmStatic
    fun findSdCardPath(context: Context): String {
        // Comparing against internal storage keeps the primary volume from being reported as the
        // SD card.
        val internal = findInternalStoragePath(context)
        // Each files folder looks like <volume>/Android/data/<package>/files, so cutting at
        // /Android/data/ leaves the volume root, and filterNotNull drops entries for unavailable
        // volumes. Example: /storage/1234-5678/Android/data/<package>/files gives
        // /storage/1234-5678.
        return context.getExternalFilesDirs(null)
            .filterNotNull()
            .map { it.absolutePath.substringBefore("/Android/data/") }
            .firstOrNull { it != internal && Environment.isExternalStorageRemovable(File(it)) }
            ?.trimEnd('/') ?: ""
    }

    /**
     * Reads the root stored in preferences, not the live one from findInternalStoragePath. The
     * volume tests below all go through these stored roots.
     */
    @JvmStatic
    fun getInternalStoragePath(context: Context): String = AppPreferences(context).getInternalStoragePath()

    @JvmStatic
    fun getSdCardPath(context: Context): String = AppPreferences(context).getSdCardPath()

    /** The USB drive's root: its stored real path, else /storage/<partition>, else "". */
    fun getOtgPath(context: Context): String {
        val prefs = AppPreferences(context)
        val realPath = prefs.getOtgRealPath()
        // A stored real path wins over the partition. Its trailing slash is dropped so the prefix
        // tests stay consistent.
        if (realPath.isNotEmpty()) return realPath.trimEnd('/')
        val partition = prefs.getOtgPartition()
        // Example: partition ABCD-1234 gives /storage/ABCD-1234. With neither value stored the
        // drive is unknown, and every OTG test returns false.
        return if (partition.isNotEmpty()) "/storage/$partition" else ""
    }

    /** Stores the USB drive's root, /storage/<partition>, once its partition is known. */
    @JvmStatic
    fun updateOtgPath(context: Context) {
        val partition = AppPreferences(context).getOtgPartition()
        // Nothing is written while the partition is unknown, so any previously stored value stays.
        if (partition.isNotEmpty()) {
            // Writes directly into the Prefs file under the key OTG_REAL_PATH_2, not through
            // AppPreferences.
            context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                .putString(OTG_REAL_PATH_2, "/storage/$partition").apply()
        }
    }

    /** The root of the volume holding [path]: internal storage, the SD card or the USB drive. */
    @JvmStatic
    fun getVolumeRoot(context: Context, path: String): String = when {
        // OTG is tested before the SD card, and internal storage is the fallback for every other
        // path, including paths on no volume at all.
        isPathOnOtg(context, path) -> getOtgPath(context)
        isPathOnSd(context, path) -> getSdCardPath(context)
        else -> getInternalStoragePath(context)
    }

    /** [path] relative to its volume root, without a leading slash. */
    private fun getRelativePath(context: Context, path: String): String =
        path.removePrefix(getVolumeRoot(context, path)).trim('/')

    // ---- where a path lives ----

    @JvmStatic
    fun isPathOnSd(context: Context, path: String): Boolean {
        val sdCardPath = getSdCardPath(context)
        // An empty root would be a prefix of every path, so an unknown SD card has to answer false
        // before the prefix test.
        return sdCardPath.isNotEmpty() && path.startsWith(sdCardPath)
    }

    /**
     * Only the SD card counts here; a USB drive does not.
     */
    @JvmStatic
    fun isExternalPath(context: Context, path: String): Boolean = isPathOnSd(context, path)

    @JvmStatic
    fun isPathOnOtg(context: Context, path: String): Boolean {
        val otgPath = getOtgPath(context)
        return otgPath.isNotEmpty() && path.startsWith(otgPath)
    }

    /**
     * isOtgPath, isUsbPath and isOnExternalVolume all answer exactly what isPathOnOtg does.
     */
    @JvmStatic
    fun isOtgPath(context: Context, path: String): Boolean = isPathOnOtg(context, path)

    @JvmStatic
    fun isUsbPath(context: Context, path: String): Boolean = isPathOnOtg(context, path)

    @JvmStatic
    fun isOnExternalVolume(context: Context, path: String): Boolean = isPathOnOtg(context, path)

    /** [path] with its volume's root written as the storage's name: "Internal storage/Android/data". */
    @JvmStatic
    fun humanizePath(context: Context, path: String): String {
        // Uses the same order as getVolumeRoot (OTG, then SD, then internal), so the name always
        // matches the root replaced below.
        val name = when {
            isPathOnOtg(context, path) -> context.getString(R.string.usb_storage)
            isPathOnSd(context, path) -> context.getString(R.string.sd_card)
            else -> context.getString(R.string.internal_storage)
        }
        // Kotlin's replaceFirst matches the root literally. Example: a path on internal storage
        // ending in /DCIM becomes the internal_storage string followed by /DCIM.
        return path.replaceFirst(getVolumeRoot(context, path), name)
    }

    /** A removable volume (SD card or USB drive) holds the file. */
    @JvmStatic
    fun isRemovable(file: File, context: Context): Boolean =
        isPathOnSd(context, file.absolutePath) || isPathOnOtg(context, file.absolutePath)

    /** The SD card is the device's primary shared storage. */
    @JvmStatic
    fun isSdCardSetAsDefaultStorage(context: Context): Boolean {
        val sdCardPath = getSdCardPath(context)
        // True only when both roots are known and the live primary storage path equals the stored
        // SD card root.
        return sdCardPath.isNotEmpty() && findInternalStoragePath(context) == sdCardPath
    }

    /** A path outside every storage volume, on the device's own file system. */
    @JvmStatic
    fun isRootPath(context: Context, path: String): Boolean =
        !path.startsWith(getInternalStoragePath(context)) && !isPathOnSd(context, path) && !isPathOnOtg(context, path)

    /** On Android 11 and later, Android/data and Android/obb of a volume are closed to java.io. */
    @JvmStatic
    fun isRestrictedAndroidPath(context: Context, path: String): Boolean {
        // Before Android 11 these folders are open to java.io, so nothing counts as restricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val relativePath = getRelativePath(context, path)
        // Example: <root>/Android/data/pkg has the relative path Android/data/pkg and is
        // restricted, while <root>/Download/Android/data is not, because the relative path must
        // start with Android.
        return relativePath.startsWith("Android/data") || relativePath.startsWith("Android/obb")
    }

    /**
     * isProtectedPath, needsStorageAccess and isRestrictedPath all give the same answer as
     * isRestrictedAndroidPath.
     */
    @JvmStatic
    fun isProtectedPath(context: Context, path: String): Boolean = isRestrictedAndroidPath(context, path)

    /** Opening [path] first needs the user to grant its folder's tree. */
    @JvmStatic
    fun needsStorageAccess(context: Context, path: String): Boolean = isRestrictedAndroidPath(context, path)

    @JvmStatic
    fun isRestrictedPath(context: Context, path: String): Boolean = isRestrictedAndroidPath(context, path)

    /** "<volume root>/Android/data" or "<volume root>/Android/obb" for a restricted path. */
    @JvmStatic
    fun getRestrictedRootPath(context: Context, path: String): String {
        // Anything not under Android/obb maps to Android/data, even a path that is not restricted.
        // Example: <root>/Android/obb/game/main.obb gives <root>/Android/obb.
        val folder = if (getRelativePath(context, path).startsWith("Android/obb")) "Android/obb" else "Android/data"
        return "${getVolumeRoot(context, path)}/$folder"
    }

    /** Before Android 11 the SD card is written through its granted document tree. */
    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isPathOnSd(context, path)

    /**
     * Alias of needsSafAccess. Likewise, isDocumentPath below is an alias of needsDocumentFile.
     */
    @JvmStatic
    fun isSafPath(context: Context, path: String): Boolean = needsSafAccess(context, path)

    /** The path is reached through a document tree rather than java.io. */
    @JvmStatic
    fun needsDocumentFile(context: Context, path: String): Boolean =
        needsSafAccess(context, path) || isPathOnOtg(context, path) || isRestrictedAndroidPath(context, path)

    @JvmStatic
    fun isDocumentPath(context: Context, path: String): Boolean = needsDocumentFile(context, path)

    /** A document path whose tree has not been granted yet. */
    @JvmStatic
    fun needsPathAccess(context: Context, path: String): Boolean = when {
        // Restricted folders are checked first, so an Android/data path on the USB drive needs its
        // own folder grant rather than the drive's tree.
        isRestrictedAndroidPath(context, path) -> !hasProperStoredAndroidTreeUri(context, path)
        isPathOnOtg(context, path) -> !hasProperStoredTreeUri(context, true)
        // Reached only before Android 11, because needsSafAccess is false from then on. On Android
        // 11 and later an ordinary SD-card path needs no grant here.
        needsSafAccess(context, path) -> !hasProperStoredTreeUri(context, false)
        else -> false
    }

    /**
     * Alias of needsPathAccess.
     */
    @JvmStatic
    fun needsWriteAccess(context: Context, path: String): Boolean = needsPathAccess(context, path)

    /**
     * Checks the USB drive's tree for OTG paths and the SD card's tree for every other path,
     * internal storage included.
     */
    @JvmStatic
    fun hasSafPermission(context: Context, path: String): Boolean =
        hasProperStoredTreeUri(context, isPathOnOtg(context, path))

    /**
     * On restricted paths this is the complement of hasFileAccess. For any other path both return
     * false.
     */
    @JvmStatic
    fun needsAndroid10DirectoryAccess(context: Context, path: String): Boolean =
        isRestrictedAndroidPath(context, path) && !hasProperStoredAndroidTreeUri(context, path)

    @JvmStatic
    fun hasFileAccess(context: Context, path: String): Boolean =
        isRestrictedAndroidPath(context, path) && hasProperStoredAndroidTreeUri(context, path)

    /** On Android 11 and later: the all-files access grant. Before it, storage is always open. */
    @JvmStatic
    fun hasAllFilesAccess(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    // ---- granted document trees ----

    private fun isPersisted(context: Context, uri: String): Boolean =
        uri.isNotEmpty() && context.contentResolver.persistedUriPermissions.any { it.uri.toString() == uri }

    /** The stored SD card (or, with [isOtg], USB drive) tree URI is still granted to the app. */
    @JvmStatic
    fun hasProperStoredTreeUri(context: Context, isOtg: Boolean): Boolean {
        val prefs = AppPreferences(context)
        // A stored URI alone is not enough: it must still appear, compared as a string, among the
        // persisted URI permissions, so a revoked grant reads as missing.
        return isPersisted(context, if (isOtg) prefs.getOtgTreeUri() else prefs.getTreeUri())
    }

    /**
     * The key uses the restricted root, so every path inside one Android/data or Android/obb
     * folder shares one grant. The empty default makes a missing key read as "".
     */
    @JvmStatic
    fun getAndroidTreeUri(context: Context, path: String): String =
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
            .getString(ANDROID_TREE_URI_PREFIX + getRestrictedRootPath(context, path), "")!!

    @JvmStatic
    fun storeAndroidTreeUri(context: Context, path: String, uri: String) {
        // Keyed the same way as getAndroidTreeUri, so storing with any path inside a restricted
        // root replaces that root's grant.
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
            .putString(ANDROID_TREE_URI_PREFIX + getRestrictedRootPath(context, path), uri).apply()
    }

    @JvmStatic
    fun hasProperStoredAndroidTreeUri(context: Context, path: String): Boolean =
        isPersisted(context, getAndroidTreeUri(context, path))

    /** "primary" for internal storage, else the volume's folder name under /storage. */
    @JvmStatic
    fun getVolumeId(context: Context, path: String): String =
        if (path.startsWith(getInternalStoragePath(context))) "primary"
        else getVolumeRoot(context, path).substringAfterLast('/')

    /** The document id of [path] on the external storage provider, "<volume>:<relative path>". */
    @JvmStatic
    fun getDocumentIdPath(context: Context, path: String): String =
        "${getVolumeId(context, path)}:${getRelativePath(context, path)}"

    /** The stored tree that covers [path] ("" when none). */
    @JvmStatic
    fun getTreeUriString(context: Context, path: String): String {
        val prefs = AppPreferences(context)
        return when {
            isRestrictedAndroidPath(context, path) -> getAndroidTreeUri(context, path)
            // Any path that is neither restricted nor on the USB drive, internal storage included,
            // gets the SD card's stored tree.
            isPathOnOtg(context, path) -> prefs.getOtgTreeUri()
            else -> prefs.getTreeUri()
        }
    }

    /**
     * Asks for the granted tree that a document [uri] on the external storage provider needs
     * (before Android 11, on the SD card or an OTG drive): its path is found back from the
     * document id and the screen's own request runs; [callback] gets whether access is there.
     * With [allowSkip] the caller goes on without this item when access is refused.
     */
    @JvmStatic
    fun requestSafPermission(activity: Context, uri: Uri, allowSkip: Boolean, callback: (Any?) -> Unit) {
        val documentId = DocumentsContract.getDocumentId(uri)
        // Document ids on this provider have the form volume:relative path, so the part before the
        // colon names the volume.
        val volumeId = documentId.substringBefore(':')
        val root = when (volumeId) {
            "primary" -> getInternalStoragePath(activity)
            // Volume matching: primary means internal storage, an id equal to the USB root's last
            // folder name means the drive, and any other id is taken as the SD card. Example:
            // 1234-5678:Music/a.mp3 with no such drive gives <SD root>/Music/a.mp3.
            getOtgPath(activity).substringAfterLast('/') -> getOtgPath(activity)
            else -> getSdCardPath(activity)
        }
        // trimEnd avoids a double slash. An id without a colon makes substringAfter return the
        // whole id.
        val path = root.trimEnd('/') + "/" + documentId.substringAfter(':')
        // Only a BaseStorageActivity can run the grant flow; any other context gets false at once.
        val screen = activity as? BaseStorageActivity
        if (screen != null) {
            // The Boolean grant result is boxed into the callback's Any? parameter.
            screen.requestPathAccess(path) { granted -> callback(granted) }
        } else {
            callback(false)
        }
    }

    /** The initial folder to offer in the tree picker for a restricted root. */
    @JvmStatic
    fun buildInitialTreeUri(restrictedRootPath: String, context: Context): Uri =
        DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_PROVIDER, getDocumentIdPath(context, restrictedRootPath))

    /**
     * The tree comes from the stored grant and the document id from the path itself, so the URI is
     * built without the document having to exist. The create helpers use this to address a parent.
     */
    @JvmStatic
    fun getDocumentUri(path: String, context: Context): Uri =
        DocumentsContract.buildDocumentUriUsingTree(
            Uri.parse(getTreeUriString(context, path)),
            getDocumentIdPath(context, path)
        )

    /**
     * Alias of getDocumentUri.
     */
    @JvmStatic
    fun getProtectedUri(context: Context, path: String): Uri = getDocumentUri(path, context)

    /** The document for [path], reached from its granted tree; null when any level is missing. */
    @JvmStatic
    fun getDocumentFile(context: Context, path: String): DocumentFile? {
        val treeUri = getTreeUriString(context, path)
        // No stored tree means no document, even for a path java.io could open.
        if (treeUri.isEmpty()) return null
        var document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri)) ?: return null
        // The tree's own document id, minus its volume prefix, is the folder the grant starts at.
        // For example, tree id primary:Android/data gives Android/data.
        val treeRelative = DocumentsContract.getTreeDocumentId(Uri.parse(treeUri)).substringAfter(':')
        // Removing that folder leaves the names to walk. Example: <root>/Android/data/pkg/files
        // under that tree leaves pkg/files.
        val relativePath = getRelativePath(context, path).removePrefix(treeRelative).trim('/')
        // The path is the tree's own root.
        if (relativePath.isEmpty()) return document
        for (name in relativePath.split('/')) {
            // findFile lists the children at each level and matches by name, so a deep path costs
            // one listing per level. The first missing name ends the walk with null.
            document = document.findFile(name) ?: return null
        }
        return document
    }

    /**
     * Alias of getDocumentFile.
     */
    @JvmStatic
    fun getDocumentHandle(context: Context, path: String): DocumentFile? = getDocumentFile(context, path)

    /** The restricted folder [path] (Android/data, Android/obb) through its granted tree. */
    @JvmStatic
    fun getAndroid10Directory(context: Context, path: String): DocumentFile? = getDocumentFile(context, path)

    /**
     * Lists the folder [path] through its granted document tree (Android/data, Android/obb) and
     * hands the entries to [callback]; hidden entries only with [showHiddenFiles]. With
     * [getProperFileSize] a folder's size is the total of everything inside it.
     */
    @JvmStatic
    fun listSafFiles(
        context: Context,
        path: String,
        showHiddenFiles: Boolean,
        getProperFileSize: Boolean,
        callback: (ArrayList<FileDirItem>) -> Unit
    ) {
        // Runs on the calling thread. The callback gets an empty list when the folder cannot be
        // reached.
        callback(listDocumentItems(context, path, showHiddenFiles, getProperFileSize))
    }

    /** Lists the folder [path] on the USB drive through its granted tree, as [listSafFiles]. */
    @JvmStatic
    fun listOtgFiles(
        context: Context,
        path: String,
        showHiddenFiles: Boolean,
        callback: (ArrayList<FileDirItem>) -> Unit
    ) {
        // Folder sizes are never totalled here.
        callback(listDocumentItems(context, path, showHiddenFiles, false))
    }

    private fun listDocumentItems(
        context: Context,
        path: String,
        showHiddenFiles: Boolean,
        getProperFileSize: Boolean
    ): ArrayList<FileDirItem> {
        val items = ArrayList<FileDirItem>()
        // An unreachable folder yields an empty list, the same as an empty folder.
        val folder = getDocumentFile(context, path) ?: return items
        val parentPath = path.trimEnd('/')
        for (document in folder.listFiles()) {
            // Entries the provider gives no name are skipped.
            val name = document.name ?: continue
            if (!showHiddenFiles && name.startsWith(".")) continue
            val isDirectory = document.isDirectory
            // Counting a subfolder's children costs one more listing per subfolder. Files count 0
            // children.
            val children = if (isDirectory) document.listFiles().size else 0
            // Example: a folder holding files of 10 and 20 bytes plus a subfolder with one 5-byte
            // file totals 35 with getProperFileSize. Without it, the folder's own length() is
            // used.
            val size = if (isDirectory && getProperFileSize) documentSize(document) else document.length()
            // The item path is built from the requested path, not the document URI, so callers
            // keep working with java.io-style paths.
            items.add(FileDirItem("$parentPath/$name", name, isDirectory, children, size, document.lastModified()))
        }
        return items
    }

    /**
     * Recurses depth-first. A folder adds nothing of its own, only what the files below it add.
     */
    private fun documentSize(document: DocumentFile): Long =
        if (document.isDirectory) document.listFiles().sumOf { documentSize(it) } else document.length()

    /**
     * The modification times, in milliseconds, that the media store holds for the files directly
     * inside [path], keyed by path. Folders are not listed by the media store this way.
     */
    @JvmStatic
    fun getMediaModifiedTimes(context: Context, path: String): HashMap<String, Long> {
        val times = HashMap<String, Long>()
        // The trailing slash is removed so the patterns below have exactly one separator after the
        // folder.
        val folder = path.trimEnd('/')
        try {
            // The first pattern takes everything under the folder and the second drops anything
            // one slash deeper, leaving only direct children. Example: for /x/y, /x/y/a.jpg is
            // kept and /x/y/sub/b.jpg is not.
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED),
                MediaStore.Files.FileColumns.DATA + " LIKE ? AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?",
                arrayOf("$folder/%", "$folder/%/%"),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows with a null DATA column are skipped.
                    val filePath = cursor.getString(0) ?: continue
                    // DATE_MODIFIED is held in seconds, so multiplying by 1000 gives milliseconds:
                    // 12 becomes 12000.
                    times[filePath] = cursor.getLong(1) * 1000
                }
            }
        } catch (e: Exception) {
            // A media store that cannot be read gives no times; the files' own dates are used.
        }
        // Any exception leaves the map with whatever was read before it was thrown.
        return times
    }

    /**
     * Alias of getMediaModifiedTimes.
     */
    @JvmStatic
    fun getMediaStoreDates(context: Context, path: String): HashMap<String, Long> = getMediaModifiedTimes(context, path)

    /** Android/data and Android/obb, whose entries are counted through the granted tree. */
    @JvmStatic
    fun isMediaPath(context: Context, path: String): Boolean = isRestrictedAndroidPath(context, path)

    /** The entries of the folder [path] in its granted tree; hidden ones only with [showHidden]. */
    @JvmStatic
    fun getMediaItemCount(context: Context, path: String, showHidden: Boolean): Int =
        getDocumentFile(context, path)?.listFiles()?.count { showHidden || it.name?.startsWith(".") != true } ?: 0

    // ---- files ----

    @JvmStatic
    fun pathExists(context: Context, path: String): Boolean =
        if (needsDocumentFile(context, path)) getDocumentFile(context, path)?.exists() == true
        else File(path).exists()

    /**
     * isPathDirectory, isFile, isReadable and isWritable follow the same split as pathExists: a
     * document path is asked through its tree and reads false when it cannot be reached, while any
     * other path asks java.io.
     */
    @JvmStatic
    fun isPathDirectory(context: Context, path: String): Boolean =
        if (needsDocumentFile(context, path)) getDocumentFile(context, path)?.isDirectory == true
        else File(path).isDirectory

    @JvmStatic
    fun isFile(context: Context, path: String): Boolean =
        if (needsDocumentFile(context, path)) getDocumentFile(context, path)?.isFile == true
        else File(path).isFile

    /**
     * Alias of pathExists.
     */
    @JvmStatic
    fun isAccessible(context: Context, path: String): Boolean = pathExists(context, path)

    @JvmStatic
    fun isReadable(context: Context, path: String): Boolean =
        if (needsDocumentFile(context, path)) getDocumentFile(context, path)?.canRead() == true
        else File(path).canRead()

    @JvmStatic
    fun isWritable(context: Context, path: String): Boolean =
        if (needsDocumentFile(context, path)) getDocumentFile(context, path)?.canWrite() == true
        else File(path).canWrite()

    /**
     * hasReadAccess, canAccess and hasMediaAccess are isReadable, and hasWriteAccess and canWrite
     * below are isWritable.
     */
    @JvmStatic
    fun hasReadAccess(context: Context, path: String): Boolean = isReadable(context, path)

    @JvmStatic
    fun hasWriteAccess(context: Context, path: String): Boolean = isWritable(context, path)

    @JvmStatic
    fun canAccess(context: Context, path: String): Boolean = isReadable(context, path)

    @JvmStatic
    fun canWrite(context: Context, path: String): Boolean = isWritable(context, path)

    @JvmStatic
    fun hasMediaAccess(context: Context, path: String): Boolean = isReadable(context, path)

    /** Whether [path] is already taken: a copy or move asks this of each target before it writes. */
    @JvmStatic
    fun canAccessPath(context: Context, path: String): Boolean = pathExists(context, path)

    /** Creates the folder and any missing parents; through its tree for a document path. */
    @JvmStatic
    fun createFolder(context: Context, path: String): Boolean {
        // mkdirs also returns false when the folder already exists.
        if (!needsDocumentFile(context, path)) return File(path).mkdirs()
        // The parent must already be reachable in the tree. Only the last level is created, so a
        // missing parent gives false.
        val parent = getDocumentFile(context, path.substringBeforeLast('/')) ?: return false
        return parent.createDirectory(path.substringAfterLast('/')) != null
    }

    /**
     * Builds the parent's document URI from the stored tree without walking it, unlike
     * createFolder, and returns false when the provider returns no URI.
     */
    @JvmStatic
    fun createProtectedDirectory(context: Context, path: String): Boolean =
        DocumentsContract.createDocument(
            context.contentResolver,
            getDocumentUri(path.substringBeforeLast('/'), context),
            DocumentsContract.Document.MIME_TYPE_DIR,
            path.substringAfterLast('/')
        ) != null

    /**
     * Works like createProtectedDirectory, with a MIME type taken from ToastUtils.getMimeType for
     * the path.
     */
    @JvmStatic
    fun createProtectedFile(path: String, context: Context): Boolean =
        DocumentsContract.createDocument(
            context.contentResolver,
            getDocumentUri(path.substringBeforeLast('/'), context),
            ToastUtils.getMimeType(context, Uri.fromFile(File(path)), path),
            path.substringAfterLast('/')
        ) != null

    @JvmStatic
    fun openInputStream(context: Context, path: String): InputStream? =
        if (needsDocumentFile(context, path)) {
            // Opens the document's URI through the content resolver. The result is null when the
            // document cannot be reached.
            getDocumentFile(context, path)?.let { context.contentResolver.openInputStream(it.uri) }
        } else {
            // FileInputStream throws FileNotFoundException for a missing or unreadable file rather
            // than returning null.
            FileInputStream(File(path))
        }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable = ContextCompat.getDrawable(context, resId)!!

    // ---- media store ----

    @JvmStatic
    fun getFileUri(context: Context, path: String): Uri = MediaStore.Files.getContentUri("external")

    /** Drops the media store row of [path]; [callback] runs afterwards. */
    @JvmStatic
    fun removeMediaStoreEntry(context: Context, path: String, callback: (() -> Unit)?) {
        try {
            // The URI is always the external files table. The DATA = ? selection picks the row, so
            // a path with no row deletes nothing.
            context.contentResolver.delete(getFileUri(context, path), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Failures are only logged, and the callback runs either way.
        callback?.invoke()
    }

    /** Points the media store row of [oldPath] at [newPath]. */
    @JvmStatic
    fun updateRenamedPath(context: Context, oldPath: String, newPath: String) {
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DATA, newPath) }
        try {
            // DATA is updated in place, so the row keeps its id. No row for oldPath means no
            // change.
            context.contentResolver.update(getFileUri(context, oldPath), values, "${MediaStore.MediaColumns.DATA} = ?", arrayOf(oldPath))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sets the file's modification time, on disk and in its media store row. */
    @JvmStatic
    fun updateModifiedTime(context: Context, path: String, time: Long) {
        // The time on disk is set before, and independently of, the media store update.
        File(path).setLastModified(time)
        // The media store keeps seconds, so 12500 ms is stored as 12, with the remainder dropped.
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000) }
        try {
            context.contentResolver.update(getFileUri(context, path), values, "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The media store content URIs of the items that have a media store row. */
    @JvmStatic
    fun getMediaStoreUris(context: Context, items: List<FileDirItem>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        for (item in items) {
            val filesUri = getFileUri(context, item.path)
            // One query per item, matched on DATA. Items with no row add nothing, so the result
            // can be shorter than items and its indices need not line up with them.
            context.contentResolver.query(
                filesUri, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(item.path), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Appending the row id to the files URI gives the content URI of that row.
                    uris.add(ContentUris.withAppendedId(filesUri, cursor.getLong(0)))
                }
            }
        }
        return uris
    }

    /**
     * getMediaWriteUris, getSdk30Uris and prepareForDelete all return getMediaStoreUris unchanged.
     */
    @JvmStatic
    fun getMediaWriteUris(context: Context, items: List<FileDirItem>): ArrayList<Uri> = getMediaStoreUris(context, items)

    @JvmStatic
    fun getSdk30Uris(context: Context, items: List<FileDirItem>): ArrayList<Uri> = getMediaStoreUris(context, items)

    /** The media store URIs a delete request for [items] asks the user about. */
    @JvmStatic
    fun prepareForDelete(context: Context, items: List<FileDirItem>): ArrayList<Uri> = getMediaStoreUris(context, items)

    /** Deletes [item] as FileDialogs.deleteFile does; [callback] hears whether it went. */
    @JvmStatic
    fun deleteFile(context: android.app.Activity, item: FileDirItem, allowDeleteFolder: Boolean, callback: ((Any?) -> Any?)?) =
        app.activity.FileDialogs.deleteFile(context, item, allowDeleteFolder, false, callback?.let { cb -> { deleted: Boolean -> cb(deleted); Unit } })

    /**
     * Deletes [item] through its document handle, the way paths that need SAF are deleted before
     * Android R; a folder only when [allowDeleteFolder] is set. [callback] hears whether it went.
     */
    @JvmStatic
    fun deleteFileDirItem(context: Context, item: FileDirItem, allowDeleteFolder: Boolean, callback: (Boolean) -> Unit) {
        // A path with no reachable document counts as not deleted.
        val document = getDocumentFile(context, item.path)
        // Short-circuit order means a folder without allowDeleteFolder is never passed to delete.
        val deleted = document != null && (allowDeleteFolder || !document.isDirectory) && document.delete()
        // The media store row is removed only after a delete that went through.
        if (deleted) removeMediaStoreEntry(context, item.path, null)
        callback(deleted)
    }

    /** deleteFileDirItem for coroutines: [callback] runs in the caller's coroutine once [item] is deleted. */
    suspend fun handleSafPermission(context: Context, item: FileDirItem, allowDeleteFolder: Boolean, callback: suspend () -> Unit) {
        var deleted = false
        // deleteFileDirItem calls its callback before returning, so deleted is already set on the
        // next line.
        deleteFileDirItem(context, item, allowDeleteFolder) { deleted = it }
        // The callback runs only after a successful delete. A failed one returns without calling
        // it.
        if (deleted) callback()
    }
}
