/*
 * Gives callers one entry point for document-tree storage: nearly every method forwards to
 * PermissionUtils, so volume detection, tree look-up and document-id building stay in one place.
 * The few methods with logic of their own build tree URIs on the external storage provider from a
 * volume id or document id, report how deep a granted tree starts, or gate media-manager abilities
 * on the SDK level. Nothing is cached. Each call rereads the stored roots and grants through
 * PermissionUtils, so results always follow the latest preferences.
 */
package app.ui.helpers

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile

/**
 * Document-tree access to paths that java.io cannot write: the look-ups go through
 * [PermissionUtils], which knows the volumes and the granted trees.
 */
object DocumentFileHelper {

    /**
     * Every tree URI this object builds itself uses this authority.
     */
    private const val EXTERNAL_STORAGE_PROVIDER = "com.android.externalstorage.documents"

    @JvmStatic
    fun isDocumentPath(context: Context, path: String): Boolean = PermissionUtils.isDocumentPath(context, path)

    @JvmStatic
    fun needsDocumentFile(context: Context, path: String): Boolean = PermissionUtils.needsDocumentFile(context, path)

    @JvmStatic
    fun needsDocumentAccess(context: Context, path: String): Boolean = PermissionUtils.needsPathAccess(context, path)

    /** Android/data and Android/obb are opened through a tree granted for that folder. */
    @JvmStatic
    fun needsTreeUriAccess(context: Context, path: String): Boolean = PermissionUtils.isRestrictedAndroidPath(context, path)

    @JvmStatic
    fun isAndroid10Path(context: Context, path: String): Boolean = PermissionUtils.isRestrictedAndroidPath(context, path)

    @JvmStatic
    fun getRootPath(context: Context, path: String): String = PermissionUtils.getVolumeRoot(context, path)

    @JvmStatic
    fun getDocument(context: Context, path: String): DocumentFile? = PermissionUtils.getDocumentFile(context, path)

    @JvmStatic
    fun findAndroid10DocumentHandle(activity: Context, volumePath: String): DocumentFile? =
        PermissionUtils.getDocumentFile(activity, volumePath)

    @JvmStatic
    fun getDocumentUri(context: Context, path: String): Uri = PermissionUtils.getDocumentUri(path, context)

    @JvmStatic
    fun getUri(context: Context, path: String): Uri = PermissionUtils.getDocumentUri(path, context)

    @JvmStatic
    fun getTreeUri(context: Context, path: String): Uri = Uri.parse(PermissionUtils.getTreeUriString(context, path))

    @JvmStatic
    fun getDocumentId(context: Context, path: String): String = PermissionUtils.getDocumentIdPath(context, path)

    /** The tree URI the picker returns when the user grants the restricted folder holding [path]. */
    @JvmStatic
    fun buildTreeUri(context: Context, path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(
            EXTERNAL_STORAGE_PROVIDER,
            PermissionUtils.getDocumentIdPath(context, PermissionUtils.getRestrictedRootPath(context, path))
        )

    /**
     * How many folders below its volume's root the tree granted for [path] starts: 1 for
     * Android/data and Android/obb (the "data" or "obb" folder), 0 for any other path.
     */
    @JvmStatic
    fun getFirstParentPath(context: Context, path: String): Int =
        if (PermissionUtils.isRestrictedAndroidPath(context, path)) 1 else 0

    /** The tree URI of the whole volume holding [path]. */
    @JvmStatic
    fun buildRootTreeUri(context: Context, path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_PROVIDER, "${PermissionUtils.getVolumeId(context, path)}:")

    @JvmStatic
    fun createDirectory(context: Context, path: String): Boolean = PermissionUtils.createFolder(context, path)

    @JvmStatic
    fun createFile(path: String, context: Context): Boolean = PermissionUtils.createProtectedFile(path, context)

    /** Android 12 and later let a media manager app change media without asking each time. */
    @JvmStatic
    fun canManageMedia(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && MediaStore.canManageMedia(context)

    /** Android 11 and later can ask the user for write access to media files. */
    @JvmStatic
    fun canRequestMediaWrite(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
