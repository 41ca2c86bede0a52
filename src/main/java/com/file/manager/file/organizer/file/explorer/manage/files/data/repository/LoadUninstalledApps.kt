/*
 * Finds APK files through the MediaStore Files table and publishes them to apks. Each row becomes
 * an APK with a title, folder, size and date, plus an icon when the file can be parsed as a
 * package archive. A read failure ends the scan but keeps the entries already built.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import app.media2.MimeTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import app.util.FileTypes
import java.io.File

fun FileRepository.loadUninstalledApps() {
    val ctx = context

    val contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)

    val projection = ColumnProjections.documentColumns.toMutableList().apply {
        if (AppConstants.isAndroidQOrLater()) {
            add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        }
    }
    // Only rows matching the APK selection pair from MimeTypes are returned, with no sort order.
    val cursor = ctx.contentResolver.query(
        contentUri,
        projection.toTypedArray(),
        MimeTypes.apkSelection.first,
        MimeTypes.apkSelection.second,
        null
    )

    val list = ArrayList<APK>()

    if (cursor != null && !cursor.isClosed) {
        try {
            // moveToNext runs before the closed check, so each pass reads a row that has just been
            // moved to.
            while (cursor.moveToNext() && !cursor.isClosed) {
                val data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))

                val shortPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))

                // DATE_MODIFIED is in seconds. Multiplying by 1000 gives milliseconds, so 2
                // becomes 2000.
                val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000
                val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))

                // The title falls back from DISPLAY_NAME to TITLE to "Unknown". TITLE is looked up
                // with getColumnIndexOrThrow, so if the projection lacks it the throw ends the
                // scan.
                var title = shortPath ?: cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)) ?: "Unknown"

                title = FileTypes.getFileName(title)

                // The folder comes from the bucket name on Q and later, and otherwise from the
                // parent directory of DATA, with "root" when neither is available.
                val folder = if (AppConstants.isAndroidQOrLater()) {
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) ?: "root"
                } else {
                    File(data).parentFile?.name ?: "root"
                }

                val apk = APK().apply {
                    this.title = title
                    path = data
                    this.dateModified = dateModified
                    this.size = size
                    this.folder = folder
                    fileType = FileType.APK
                }

                // getPackageArchiveInfo parses the file itself and returns null when it cannot be
                // read as a package, in which case the APK keeps no icon.
                val info: PackageInfo? = ctx.packageManager.getPackageArchiveInfo(data, PackageManager.GET_ACTIVITIES)
                if (info != null) {
                    val appInfo = info.applicationInfo
                    // Pointing both source directories at the archive path lets loadIcon read the
                    // icon from that file.
                    appInfo?.sourceDir = data
                    appInfo?.publicSourceDir = data
                    apk.icon = appInfo?.loadIcon(ctx.packageManager)
                }

                list.add(apk)
            }
        } catch (e: Exception) {
            // A failed read ends the scan; the apps read so far are still published
        }
    }

    cursor?.close()

    // The list is published even when empty or cut short by an exception.
    apks.value = list
}
