/*
 * Gathers image files from four fixed screenshot folders under the public DCIM and Pictures
 * directories into screenshots, using FileRepository.collectPhotos for each folder that exists.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.os.Environment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import java.io.File

fun FileRepository.loadScreenshots() {
    val result = ArrayList<BaseDocumentFile>()
    val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    // Both the singular and plural folder names are checked under each root, in this order, which
    // sets the order of the results.
    val screenShotPaths = listOf(
        File("$dcim/Screenshots"),
        File("$dcim/Screenshot"),
        File("$pictures/Screenshot"),
        File("$pictures/Screenshots")
    )

    // A folder that is missing or is not a directory adds nothing.
    for (path in screenShotPaths) {
        if (path.exists() && path.isDirectory) {
            val list = ArrayList<BaseDocumentFile>()
            FileRepository.collectPhotos(list, path)
            result.addAll(list)
        } else {
            result.addAll(listOf())
        }
    }
    screenshots.value = result
}
