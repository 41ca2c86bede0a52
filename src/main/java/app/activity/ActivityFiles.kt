/*
 * Gathers activity-level helpers for storage access, recursive copy and delete, system bar sizes
 * and visibility, and launching permission or settings screens. copyItem is the core. It walks a
 * source directory recursively, through DocumentFile children for document paths and java.io
 * listings otherwise, and skips entries already present at the destination. For each file it makes
 * sure the destination parent exists, picks an output stream by path kind, copies the bytes and
 * hands the result to processPath. The shared mDocuments map caches DocumentFile handles per
 * destination directory across the recursive calls, so one map should be passed for a whole copy.
 */
package app.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import app.core.AppConstants
import app.core.ui.BaseActivity
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.ui.helpers.processPath
import androidx.core.content.ContextCompat as PermissionAccess
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import android.content.Context as ActivityRef
import androidx.core.view.WindowCompat as WindowFitter
import androidx.documentfile.provider.DocumentFile as DocumentHandle
import androidx.core.view.WindowInsetsControllerCompat as WindowInsetsHelper
import consent.FileIcons as FileItemFactory
import file.model.FileDirItem
import utils.FileNameUtils
import app.util.FileTypes
import androidx.core.app.ActivityCompat as PermissionRequester
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.Companion as BookmarkStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * From API 30 up, access means the app is the external storage manager. On API 23 to 29 it means
 * WRITE_EXTERNAL_STORAGE is granted at runtime. Below 23 the result is always true.
 */
fun hasStorageAccess(activity: Activity) : Boolean {
    return if(isApiLevelAtLeast(30)){
        Environment.isExternalStorageManager()
    }else isApiLevelAtLeast(23).let {
        if (it) hasPermissions(activity, WRITE_EXTERNAL_STORAGE) else true
    }
}

/**
 * Directories are recursed entry by entry and files are streamed. callback runs once per file that
 * reaches the copy stage. It never runs for a directory itself or when the destination parent
 * could not be created. mDocuments maps destination directory paths to DocumentFile handles and is
 * filled lazily further down.
 */
fun copyItem(
    activity: Activity,
    src: FileDirItem,
    des: FileDirItem,
    mDocuments: LinkedHashMap<String, DocumentHandle?>,
    callback: () -> Unit
) {

    val destinationPath = des.path
    if(src.isDirectory){
        // Paths that DocumentFileHelper reports as document paths have their children listed from
        // the DocumentFile tree instead of java.io.
        if (DocumentFileHelper.isDocumentPath(activity, src.path)) {

            val sourceDocument = DocumentFileHelper.getDocument(activity, src.path)
            sourceDocument?.listFiles()?.forEach {
                val tempDestPath = "$destinationPath/${it.name}"
                // Children that already exist at the destination are skipped entirely, so a
                // repeated run copies only what is missing and never overwrites. For example,
                // copying a directory holding a.txt and b.txt into one that already has a.txt
                // copies only b.txt.
                if (!File(tempDestPath).exists()) {
                    // The child's source item is rebuilt from the DocumentFile: its path, name,
                    // directory flag, 0 and length. The name!! assumes every listed document
                    // reports a name.
                    val tempFileDirItem = FileDirItem(
                        "${src.path}/${it.name}",
                        it.name!!,
                        it.isDirectory,
                        0,
                        it.length()
                    )
                    copyItem(
                        activity,
                        tempFileDirItem,
                        FileDirItem(
                            tempDestPath,
                            it.name!!,
                            it.isDirectory
                        ), mDocuments,callback
                    )
                }
            }
        }else {
            // list() returns null for unreadable or non-directory paths, and then nothing in this
            // branch is copied.
            val files: Array<out String>? = File(src.path).list()
            files?.forEach {
                val newDestinationPath = "$destinationPath/$it"
                if(!PermissionUtils.pathExists(activity,newDestinationPath)) {

                    val file = File(src.path,it)
                    // The source item comes from FileItemFactory, while the destination item takes
                    // its name from the last segment of the new path.
                    val sourceItem = FileItemFactory.toFileDirItem(activity, file)
                    val newDestinationFileDirItem =
                        FileDirItem(newDestinationPath, FileTypes.getFileName(newDestinationPath), file.isDirectory())
                    copyItem(
                        activity,sourceItem, newDestinationFileDirItem,mDocuments,callback
                    )
                }

            }
        }
    } else{
        // A single file needs its destination's parent directory, which is the parent path of des,
        // before anything is written.
        val directory = FileTypes.getParentPath(destinationPath)

        // Make sure the parent directory of the destination exists
        val result = if (PermissionUtils.pathExists(activity, directory)) {
            true
        } else if (PermissionUtils.needsDocumentFile(activity, directory)) {
            val parentDocument = PermissionUtils.getDocumentFile(activity, FileTypes.getParentPath(directory))
            if (parentDocument != null) {
                var targetDocument = parentDocument.createDirectory(FileTypes.getFileName(directory))
                if (targetDocument == null) {
                    targetDocument = PermissionUtils.getDocumentFile(activity, directory)
                }
                Log.d("TAG", "createDirectorySync: $targetDocument")
                targetDocument != null
            } else {
                false
            }
        } else if (PermissionUtils.isProtectedPath(activity, directory)) {
            PermissionUtils.createProtectedDirectory(activity, directory)
        } else if (DocumentFileHelper.isDocumentPath(activity, directory)) {
            DocumentFileHelper.createDirectory(activity, directory)
        } else {
            try {
                File(directory).mkdirs()
            } catch (e: Exception) {
                ToastUtils.showError(activity, e)
                false
            }
        }

        val error = String.format(activity.getString(R.string.could_not_create_folder), directory)
        // On failure, could_not_create_folder is shown with the directory and the file is skipped,
        // so callback is not invoked for it.
        if (!result) {
            ToastUtils.showMessage(activity, error)
        } else {
            // The parent's DocumentFile is cached only when the destination needs DocumentFile
            // access. Later files in the same directory then reuse one handle instead of resolving
            // it again.
            if (!mDocuments.containsKey(directory)) {
                if (PermissionUtils.needsDocumentFile(
                        activity,
                        destinationPath
                    )
                ) {
                    val documentHandle =
                        PermissionUtils.getDocumentFile(
                            activity,
                            directory
                        )
                    mDocuments.put(directory, documentHandle)
                }
            }

            val mimetype = FileTypes.getMimeType(src.path)
            val documentHandle: DocumentHandle? = mDocuments[directory]
            val targetFile = File(destinationPath)

            // The output stream is chosen by the destination's path kind, checked in order:
            // protected path, DocumentFile path, DocumentFileHelper document path, then plain
            // File. The first match wins, so a path that satisfies several checks takes the
            // earliest branch.
            val out: OutputStream? = when {

                PermissionUtils.isProtectedPath(activity, destinationPath) -> {

                    // The URI is fetched first and the entry is created only if it is missing. The
                    // stream is then opened on that URI through the ContentResolver.
                    val uri = PermissionUtils.getProtectedUri(activity, destinationPath)

                    if (!PermissionUtils.pathExists(activity, destinationPath))
                        PermissionUtils.createProtectedFile(destinationPath, activity)

                    activity.applicationContext.contentResolver.openOutputStream(uri)
                }

                PermissionUtils.needsDocumentFile(activity, destinationPath) -> {

                    // The cached parent handle is used if there is one. Otherwise the parent is
                    // resolved, or it is created under the grandparent when it does not exist yet.
                    // createDirectory returning null again falls back to a lookup by the parent's
                    // path.
                    val file = if(documentHandle != null){
                        documentHandle
                    }else{
                        if (PermissionUtils.pathExists(activity, targetFile.parentFile.absolutePath))
                            PermissionUtils.getDocumentFile(
                                activity,
                                targetFile.parent
                            )
                        else {
                            var handle = PermissionUtils.getDocumentFile(
                                activity,
                                targetFile.parentFile.parent
                            )
                            handle = handle!!.createDirectory(
                                targetFile.parentFile.name
                            )
                            if (handle == null) {
                                handle = PermissionUtils.getDocumentFile(
                                    activity,
                                    targetFile.parentFile.absolutePath
                                )
                            }
                            handle
                        }
                    }

                    // Without any parent handle, a plain FileOutputStream is tried. If that also
                    // fails, showCannotWriteError reports the parent directory.
                    if (file == null) {
                        val file = createOutputStream(activity, targetFile)
                        if (file == null) {
                            showCannotWriteError(targetFile.parent,activity)
                        }
                        file
                    } else {

                        try {
                            // An existing destination is written through its document URI.
                            // Otherwise a new document is created with the source's MIME type and
                            // the destination's file name. Any exception is toasted on the UI
                            // thread and gives a null stream.
                            val uri =
                                if (PermissionUtils.pathExists(activity, destinationPath))
                                    PermissionUtils.getDocumentUri(
                                        destinationPath,
                                        activity
                                    )
                                else
                                    file.createFile(
                                        mimetype,
                                        FileTypes.getFileName(destinationPath)
                                    )!!.uri!!
                            activity.applicationContext.contentResolver.openOutputStream(uri)
                        } catch (e: Exception) {
                            activity.runOnUiThread {
                                ToastUtils.showError(activity, e)
                            }
                            null
                        }
                    }
                }

                DocumentFileHelper.isDocumentPath(activity, destinationPath) -> {

                    // Any exception while resolving or creating the document gives null. That null
                    // then falls through to a plain FileOutputStream on the same path.
                    val file = try {
                        val uri = DocumentFileHelper.getUri(activity, destinationPath)

                        if (!PermissionUtils.pathExists(activity, destinationPath))
                            DocumentFileHelper.createFile(destinationPath, activity)

                        activity.applicationContext.contentResolver.openOutputStream(uri)

                    } catch (e: Exception) {
                        null
                    }

                    if (file == null) {
                        createOutputStream(activity, targetFile)
                    } else {
                        file
                    }
                }

                else -> {
                    createOutputStream(activity, targetFile)
                }
            }



            // The input stream is opened through PermissionUtils for every kind of source path. An
            // 8 KiB buffer is copied until read returns -1. Both streams are flushed and closed
            // only when the loop completes normally.
            val inputStream = PermissionUtils.openInputStream(activity, src.path)!!
            val buffer = ByteArray(8 * 1024)
            var count: Int = - 1

            count = inputStream.read(buffer)
            while (count >= 0) {
                // out is nullable. When every open route returned null, the source is still read
                // to its end but no bytes are written.
                out?.write(buffer, 0, count)
                count = inputStream.read(buffer)
            }
            out?.flush()
            inputStream.close()
            out?.close()

            // The new path goes to processPath only if it exists after the copy. callback runs
            // either way once the streams are closed.
            if (PermissionUtils.pathExists(activity, destinationPath)) {
                activity.processPath(destinationPath, null)
            }
            callback.invoke()
        }
    }
}
/**
 * Missing parent directories are created first, then a FileOutputStream is opened, which truncates
 * any existing file. An exception from either step is toasted and gives null. A false result from
 * mkdirs is not checked here, so a missing parent surfaces when the stream is opened.
 */
fun createOutputStream(activity: Activity, targetFile: File): FileOutputStream? {

    if (targetFile.parentFile != null && !targetFile.parentFile!!.exists()) {
        try {
            targetFile.parentFile?.mkdirs()
        } catch (e: Exception) {
            ToastUtils.showError(activity, e)
            return null
        }
    }

    return try {
        FileOutputStream(targetFile)
    } catch (e: Exception) {
        ToastUtils.showError(activity, e)
        null
    }
}
/**
 * Deletion is depth-first, so a directory's children are deleted before File.delete runs on the
 * directory itself. If listFiles returns null, only the directory is tried. Every entry that is
 * actually deleted also has its MediaStore entry removed. Child results are ignored, and the
 * return value reflects only the top-level file.
 */
fun deleteRecursively(context : Context,file: File): Boolean {
    if (file.isDirectory) {
        val files = file.listFiles() ?: return file.delete()
        files.forEach {
            deleteRecursively(context,it)
        }
    }
    var deleted = file.delete()
    if(deleted){
        val path = file.absolutePath
        PermissionUtils.removeMediaStoreEntry(context, path, null)
    }
    return deleted
}
/**
 * On Android R and later, the item's MediaStore URIs go through the system delete-request dialog.
 * The outcome arrives later through mediaWriteCallback, which deleteCallback wraps so that
 * callback always runs on the UI thread.
 */
fun deleteItemWithRequest(activity : BaseStorageActivity, fileDirItem : FileDirItem, callback: (Boolean) -> Unit){
    val list = PermissionUtils.getMediaStoreUris(activity, arrayListOf(
        fileDirItem
    ))
    val deleteCallback: (Boolean) -> Unit = { deleted ->
        activity.runOnUiThread { callback(deleted) }
    }
    if (AppConstants.isAndroidROrLater()) {

        // The result of the system delete dialog is delivered through this callback
        BookmarkStore.mediaWriteCallback = deleteCallback
        try {
            // createDeleteRequest supplies an IntentSender, and its result returns to this
            // activity under request code 302. Exceptions from building or starting the request
            // are shown as a toast, and callback is not invoked.
            val intentSender = MediaStore.createDeleteRequest(activity.contentResolver, list).intentSender
            activity.startIntentSenderForResult(intentSender,
                302,
                null, 0,0,0)
        } catch (e: Exception) {
            ToastUtils.showError(activity, e)
        }


    } else {


        deleteCallback.invoke(false)


    }
}

/**
 * Finds the first free name of the form base(n).ext in the same directory, counting from n = 1.
 * For example, for photo.jpg where photo(1).jpg already exists, the loop checks photo(1).jpg, then
 * photo(2).jpg, and returns photo(2).jpg. The original name itself is never returned.
 */
fun getAvailableFile(activity: Activity,file: File): File {
    var fileCount = 1
    var file1: File
    do {
        val newName = String.format("%s(%d).%s", FileNameUtils.getBaseName(file), fileCount, FileNameUtils.getExtension(file))
        file1 = File(file.parent,newName)
        fileCount++
    } while (PermissionUtils.pathExists(activity, file1.absolutePath))
    return file1
}

/**
 * Looks up the platform dimen by name. getIdentifier returns 0 when the dimen is absent, which
 * gives a height of 0.
 */
fun getNavigationBarHeight(activity: VideoPlayerActivity) : Int{
    val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android");
    return if (resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId);
    } else 0;
}
/**
 * Same lookup for the status bar. When the platform dimen is missing, the app's
 * default_statusbar_size is used instead.
 */
fun getStatusBarHeight(activity: Activity) : Int{
    val resourceId: Int = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId)
    } else {
        activity.resources.getDimension(R.dimen.default_statusbar_size).toInt()
    }
}
/**
 * Returns false at the first permission that is not granted, so the result is true only when all
 * are granted. An empty list gives true.
 */
fun hasPermissions (obj: Activity, vararg permissionList : String): Boolean {
    if (permissionList.size != 0) {
        permissionList.forEach {
            if (PermissionAccess.checkSelfPermission(obj, it) != PackageManager.PERMISSION_GRANTED)
                return false
        }
    }
    return true
}
/**
 * Lets content draw behind the system bars, hides them, and lets a swipe bring them back
 * transiently.
 */
fun hideSystemBars(activity: BaseActivity<*>,view : RelativeLayout){
    WindowFitter.setDecorFitsSystemWindows(activity.window,false)
    val controller = WindowInsetsHelper(activity.window,view)
    // 519: mask of the system bar inset types
    controller.hide(519)
    controller.systemBarsBehavior = WindowInsetsHelper.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

/**
 * callback runs only while the activity is neither finishing nor destroyed. Any exception it
 * throws is caught and printed, not rethrown.
 */
fun runIfAlive(activity : Activity, callback: (Activity) -> Any?){
    try {
        if (!activity.isFinishing && !activity.isDestroyed) {
            callback(activity)
        }
    } catch (e:Exception) {
        e.printStackTrace()
    }
}
/**
 * True when the app has at most one task listed by ActivityManager.
 */
fun isLastAppTask(activity: ActivityRef) : Boolean{
    val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return activityManager.appTasks.size <= 1
}
/**
 * A service matches when its class name equals the component class name of a running service
 * reported by getRunningServices.
 */
fun FragmentActivity.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}
/**
 * Any orientation other than portrait, including undefined, counts as landscape.
 */
fun isLandscape(activity : Activity) : Boolean = (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
/**
 * Opens the system app-details screen for the given package with request code 101. The next
 * function does the same for this app's own package.
 */
fun openAppSettingsForPackage(packageName : String,activity: Activity) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    activity.startActivityForResult(intent, 101)
}

fun openAppSettings(activity : Activity) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivityForResult(intent, 101)
}
fun requestStoragePermission(activity : Activity, result : ResultLauncher<String>) {
    result.launch(WRITE_EXTERNAL_STORAGE)
}
fun requestPermission(permission : String,activity: Activity) {
     PermissionRequester.requestPermissions(
        activity,
        arrayOf(permission),
        1000
    )
}
/**
 * First tries the per-app all-files-access screen for this package. If starting it throws, the
 * general all-files-access settings screen is opened instead. Both use request code 1000.
 */
fun openAllFilesAccessSettings(activity: Activity) {
    try {
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse(String.format("package:%s", activity.packageName))
        activity.startActivityForResult(intent,1000)


    } catch (e: Exception) {
        val intent = Intent()
        intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
        activity.startActivityForResult(intent,1000)

    }
}
/**
 * Uses the same two intents in the same order as openAllFilesAccessSettings, but launches them
 * through the given result launcher.
 */
fun launchAllFilesAccessSettings(activity : Activity, result: ResultLauncher<Intent>){
    try {
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse(String.format("package:%s", activity.packageName))
        result.launch(intent)


    } catch (e: Exception) {
        val intent = Intent()
        intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
        result.launch(intent)

    }
}
fun hasWriteStoragePermission(activity: Activity) : Boolean = PermissionRequester.shouldShowRequestPermissionRationale(activity,WRITE_EXTERNAL_STORAGE)

/**
 * The stored tree URI is reset through setTreeUri before could_not_create_file is shown with the
 * path.
 */
fun showCannotWriteError(path: String, activity: Activity) {

            val errorMessage = String.format(activity.getString(R.string.could_not_create_file), path)
            ToastUtils.getConfig(activity).setTreeUri("")
            ToastUtils.showMessage(activity, errorMessage)
}
/**
 * Reverses hideSystemBars: decor fitting is restored and the same bar types are shown again.
 */
fun showSystemBars(activity: BaseActivity<*>,view : RelativeLayout){
    WindowFitter.setDecorFitsSystemWindows(activity.window,true)
        WindowInsetsHelper(activity.window,view)

        .show(519)
}
/**
 * The path is turned into a content URI through the app's FileProvider. The intent is granted read
 * permission so the receiving viewer can open it, and its MIME type comes from
 * ToastUtils.getMimeType. If no app can handle it, no_app_to_open_file is shown; any other error
 * is shown as an error toast.
 */
fun openFile(path: String, activity: Activity) {
    val uri = FileProvider.getUriForFile(
        activity,
        "com.file.manager.file.organizer.file.explorer.manage.files.provider",
        File(path)
    )
    val newIntent = Intent()
    newIntent.run {
        action = Intent.ACTION_VIEW
        setDataAndType(uri!!, ToastUtils.getMimeType(activity, uri))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        activity.startActivity(newIntent)
    } catch (e: ActivityNotFoundException) {
        ToastUtils.showToast(activity,R.string.no_app_to_open_file,0)
    } catch (e: Exception) {
        ToastUtils.showError(activity,e)
    }

}
