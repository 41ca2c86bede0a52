/*
 * Hides one file by copying the bytes of newFile into srcDir while reporting cumulative progress.
 * It then deletes newFile and passes a SafeFolder record of both paths to onTaskCompletedListener.
 * Before Android R, a deletion that needs SAF permission goes through
 * PermissionUtils.handleSafPermission instead of ApplicationUtils.deleteFile, and the record is
 * sent from that callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.core.AppConstants
import app.ui.helpers.PermissionUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import consent.FileIcons
import file.model.FileDirItem
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal suspend fun hideFile(
	srcDir: File,
	newFile: File,
	safeFolderManager: SafeFolderManager,
	onUpdateTaskListener: (progress: Double, maxProgress: Long) -> Unit,
	onTaskCompletedListener: suspend (SafeFolder) -> Unit,
	fileType: FileType,
) {
	val activity = safeFolderManager.context
	if (currentCoroutineContext().isActive.not()) return
	// An existing destination is never overwritten: the call returns without copying, deleting or
	// reporting anything.
	if (srcDir.exists()) return
	BufferedInputStream(FileInputStream(newFile)).use { input ->
		BufferedOutputStream(FileOutputStream(srcDir)).use { out ->
			val buffer = ByteArray(1024)
			var temp: Int
			var total: Long = 0
			val maxProgress2 = newFile.length()
			// read returns -1 at the end of the stream, which ends the loop. For example, a
			// 2500-byte file read in full chunks reports 1024, 2048 and then 2500, each against a
			// maximum of 2500.
			while (input.read(buffer).also { temp = it } > 0) {
				out.write(buffer, 0, temp)
				total += temp.toLong()
				onUpdateTaskListener.invoke(total.toDouble(), maxProgress2)
			}
		}
	}
	
	/*
	Permission to delete files in SAF Code Starts
	*/
	val isAndroidR = AppConstants.isAndroidROrLater()
	if (!isAndroidR && FileIcons.needsSafPermission(activity, newFile)) {
		PermissionUtils.handleSafPermission(activity, FileDirItem(newFile.absolutePath, newFile.name), true) {
			onTaskCompletedListener.invoke(
				SafeFolder(
					0, oldPath = newFile.absolutePath, newPath = srcDir.absolutePath, type = fileType
				)
			)
		}
		// Returning here keeps the plain deletion below from also running.
		return
	}
	/*
	Permission to delete files in SAF Code Ends
	*/
	
	if (currentCoroutineContext().isActive.not()) return
	ApplicationUtils.deleteFile(arrayListOf(newFile.absolutePath), activity) {
		onTaskCompletedListener.invoke(
			SafeFolder(
				0, oldPath = newFile.absolutePath, newPath = srcDir.absolutePath, type = fileType
			)
		)
	}
	
}
