/*
 * Turns a Favourite entry into an APK model and appends it to the shared apkList; the Activity
 * argument is only cast. Fields are copied first, then PackageManager reads the archive at the
 * entry's path. When that read succeeds, the app's icon is loaded.
 */
package jalvavik

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import app.model.Favourite
import kotlin.Function1 as Callback
import kotlin.Unit as Done

class ApkInfoLambda(val apkList: ArrayList<APK>, val archiveInfo: Favourite, val fragment: FavoriteFragment) : Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // The cast throws ClassCastException if the callback is handed anything but an Activity.
        p1 as Activity
        val context = fragment.requireContext()
        val path = archiveInfo.path
        // Read the package info straight from the archive file
        val packageInfo: PackageInfo? = context.packageManager
            .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)

        val apk = APK()
        apk.id = archiveInfo.id
        apk.path = path
        apk.date = archiveInfo.date
        apk.size = archiveInfo.size
        apk.fileType = archiveInfo.fileType
        apk.folderName = archiveInfo.folderName

        // An unparsable archive gives null here, so no icon is set, but the APK is still added
        // below.
        if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo
            if (appInfo != null) {
                // Archive-derived ApplicationInfo needs its source paths pointed at the file so
                // that loadIcon can resolve the package's resources.
                appInfo.sourceDir = path
                appInfo.publicSourceDir = path
            }
            apk.icon = appInfo?.loadIcon(context.packageManager)
        }
        apkList.add(apk)
        return Done
    }
}
