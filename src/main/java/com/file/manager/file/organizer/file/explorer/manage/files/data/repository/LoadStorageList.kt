/*
 * Builds storage entries on Dispatchers.IO: internal storage first, then the SD card if one is
 * removable and its path exists. Each volume has its own try, so a failure on one only logs and
 * leaves it out, and the list can come back with zero, one or two entries. The total size is
 * passed through normalizeBytes and then roundUpToPowerOfTwo, while the free size is only
 * normalized, so the two are scaled differently.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.os.StatFs
import android.util.Log
import app.model.StorageInfo
import app.ui.helpers.ToastUtils
import app.activity.hasRemovableStorage
import consent.AnalyticsTracker
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileRepository.loadStorageList(): ArrayList<StorageInfo> = withContext(Dispatchers.IO) {
    val list = ArrayList<StorageInfo>()
    try {
        val path = ToastUtils.getInternalStoragePath(context)
        val statFs = StatFs(path)

        val total = statFs.getTotalBytes()
        // getFreeBytes counts all free blocks as StatFs reports them, including any the system
        // reserves.
        val available = statFs.getFreeBytes()

        list.add(
            StorageInfo(
                "Internal Storage",
                ApplicationUtils.roundUpToPowerOfTwo(AnalyticsTracker.normalizeBytes(total)),
                AnalyticsTracker.normalizeBytes(available),
                R.drawable.ic_internal_storage,
            )
        )
        Log.d("FileRepository", "Internal Storage detected, and added to list: $list")
    } catch (e: Exception) {
        Log.e("FileRepository", "Failed to access internal storage", e)
    }

    try {
        // Removable storage is looked for only after internal storage, so when both succeed the SD
        // card entry comes second.
        if (hasRemovableStorage(context)) {
            val path = ToastUtils.getExternalStorage(context).path
            Log.d("FileRepository", "sd card inserted: $path")
            val file= File(path)

            // The existence check keeps StatFs from being built on a path that is not there.
            if (file.exists()) {
                val statFs2 = StatFs(path)
                val ssTotal = statFs2.getTotalBytes()
                val ssAvailable = statFs2.getFreeBytes()

                list.add(
                    StorageInfo(
                        "SD Card",
                         ApplicationUtils.roundUpToPowerOfTwo(AnalyticsTracker.normalizeBytes(ssTotal)),
                        AnalyticsTracker.normalizeBytes(ssAvailable),
                        R.drawable.ic_sd_card,
                    )
                )
                Log.d("FileRepository", "sd card added to list: $list")
            }
        }
    } catch (e: Exception) {
        Log.e("FileRepository", "Failed to access SD card", e)
    }

    list
}
