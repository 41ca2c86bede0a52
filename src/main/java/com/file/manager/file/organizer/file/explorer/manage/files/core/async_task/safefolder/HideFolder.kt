/*
 * Hides a folder tree. Each file is copied by hideFile into a same-named folder under newFile, and
 * its source is deleted there. Subfolders recurse on the IO dispatcher, and finally srcDir itself
 * is deleted. Files hidden this way report progress through onUpdateTaskCompletedListener but send
 * no SafeFolder record, because hideFile gets an empty completion callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.core.AppConstants
import app.ui.helpers.PermissionUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import consent.FileIcons
import file.model.FileDirItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun hideFolder(
	srcDir: File,
	newFile: File,
	safeFolderManager: SafeFolderManager,
	onUpdateTaskCompletedListener: (progress: Double, maxProgress: Long) -> Unit,
	onFolderHidingListener: (progress: Double, maxProgress: Long) -> Unit,
) {
	val activity = safeFolderManager.context
	val files = srcDir.listFiles()
	
	// An empty or unlistable folder creates no destination folder and falls through to the
	// deletion of srcDir.
	if (!files.isNullOrEmpty()) {
		val file = File(newFile.absolutePath, srcDir.name)
		if (!file.exists()) file.mkdir()
		for (src in files) {
			if (src.isDirectory) {
				if (currentCoroutineContext().isActive.not()) continue
				withContext(Dispatchers.IO) {
					hideFolder(
						src, file, safeFolderManager, onUpdateTaskCompletedListener, onFolderHidingListener
					)
				}
			} else if (src.isFile && currentCoroutineContext().isActive) {
				withContext(Dispatchers.IO) {
					// The argument order matters: the destination comes first and the existing
					// file second.
					hideFile(File(file, src.name), src, safeFolderManager, onUpdateTaskCompletedListener,
						onTaskCompletedListener = {},
						FileType.FOLDER)
				}
			}
		}
	}
	
	/*
	Permission to delete files in SAF Code Starts
	*/
	if (!currentCoroutineContext().isActive) return
	val isAndroidR = AppConstants.isAndroidROrLater()
	// Before Android R, a folder that needs SAF permission is handed to handleSafPermission with
	// an empty callback and is not deleted here.
	if (!isAndroidR && FileIcons.needsSafPermission(activity, srcDir)) {
		PermissionUtils.handleSafPermission(activity, FileDirItem(srcDir.absolutePath, srcDir.name), true) {}
		return
	}
	/*
	Permission to delete files in SAF Code Ends
	*/
	ApplicationUtils.deleteFile(arrayListOf(srcDir.absolutePath), activity, null)
}
