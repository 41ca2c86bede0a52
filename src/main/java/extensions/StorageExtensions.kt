/*
 * Context shortcuts to PermissionUtils and ToastUtils for storage paths and toasts, plus the
 * StorageRoots holder that storageHelper fills from three root lookups. Every call forwards the
 * context and path and keeps nothing, so each storageHelper call asks PermissionUtils again for
 * all three roots.
 */
package extensions

import android.content.Context
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.util.FileTypes
import file.model.FileDirItem

/**
 * The roots of this device's storages: internal storage, the SD card and the USB drive; "" for a
 * storage that is not there.
 */
class StorageRoots(val rootPath: String, val sdCardPath: String, val usbPath: String)

/**
 * The three roots are read in this order into the constructor's rootPath, sdCardPath and usbPath
 * slots.
 */
fun Context.storageHelper(): StorageRoots = StorageRoots(
    PermissionUtils.getInternalStoragePath(this),
    PermissionUtils.getSdCardPath(this),
    PermissionUtils.getOtgPath(this)
)

/** A path outside every storage volume, on the device's own file system. */
fun Context.isRooted(path: String): Boolean = PermissionUtils.isRootPath(this, path)

fun Context.isUsbPath(path: String): Boolean = PermissionUtils.isUsbPath(this, path)

fun Context.isWritable(path: String): Boolean = PermissionUtils.isWritable(this, path)

/** Android/data and Android/obb are opened only through a tree the user grants for them. */
fun Context.needsStorageAccess(path: String): Boolean = PermissionUtils.needsStorageAccess(this, path)

/** Stores the USB drive's root again from its known partition. */
fun Context.refreshUsbPath() = PermissionUtils.updateOtgPath(this)

/**
 * Takes the string resource first and the duration second. showToastMessage below takes the
 * duration first and the text second, so the two argument orders must not be mixed up.
 */
fun Context.showToast(resId: Int, duration: Int) = ToastUtils.showToast(this, resId, duration)

fun Context.showToastMessage(duration: Int, message: String) = ToastUtils.showTextToast(this, duration, message)

/** An image, video or audio file, by its extension. */
fun FileDirItem.isMediaFile(context: Context): Boolean =
    FileTypes.isImage(path) || FileTypes.isVideo(path) || FileTypes.isAudio(path)
