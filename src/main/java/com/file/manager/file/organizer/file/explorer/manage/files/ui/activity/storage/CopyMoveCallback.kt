/*
 * Runs after a copy or move and ignores the destination string it receives. When local is false,
 * each source item is deleted, either through the SAF delete dialog or directly on the IO
 * dispatcher followed by a media scan. Its favourite and recent entries are then removed by path.
 * Both branches end by clearing the selection and reloading the listing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import app.activity.FileDialogs
import app.list2.ResultCallback
import app.ui.helpers.PermissionUtils
import file.model.FileDirItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyMoveCallback(
    private val local: Boolean,
    private val items: List<FileDirItem>,
    private val activity: StorageActivity,
    private val destinationFolder: String
) : (String) -> Unit {


    override fun invoke(destination: String) {


        val b = activity

        if (!local) {

            items.forEach { item ->

                val path = item.path

                // Only items that need SAF and already hold SAF permission go through
                // FileDialogs.deleteFile; every other item is deleted directly.
                val canRead = PermissionUtils.needsSafAccess(b, path) &&
                        PermissionUtils.hasSafPermission(b, path)

                if (canRead) {

                    FileDialogs.deleteFile(
                        b,
                        item,
                        true,
                        true,
                        ResultCallback(b, 2)
                    )

                    return@forEach
                }


                // Each item gets its own IO coroutine, and nothing below waits for these before
                // reloading.
                b.lifecycleScope.launch(Dispatchers.IO) {

                    File(path).deleteRecursively()

                    // Scanning both the old path and the destination folder updates the media
                    // index for each side.
                    MediaScannerConnection.scanFile(
                        b,
                        arrayOf(path, destinationFolder),
                        null,
                        null
                    )
                }
            }

            val viewModel = b.getStorageViewModel()

            val paths = arrayListOf<String>()
            items.forEach { paths.add(it.path) }

            // Favourite and recent entries are removed by path whichever delete route each item
            // took.
            viewModel.deleteFav(paths)

            val allPaths = ArrayList<String>(items.size)
            items.forEach { allPaths.add(it.path) }

            b.getStorageViewModel().deleteRecent(allPaths)

            b.cancelSelection()
            b.getStorageViewModel().loadData(null)

        } else {

            b.cancelSelection()
            b.getStorageViewModel().loadData(null)
        }
    }
}
