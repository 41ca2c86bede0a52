/*
 * Restores a hidden file from pathModel.newPath to pathModel.oldPath by copying it with
 * SafeFolderManager.copyFile and deleting the hidden copy. It then asks the media scanner to index
 * the restored path and passes pathModel to onTaskCompletedListener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import utils.FileNameUtils
import app.util.FileTypes
import app.splash.SplashConsentCallback
import android.media.MediaScannerConnection
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import dropbox.auth.ScanListener
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.File

internal suspend fun recoverFile(
	pathModel: SafeFolder,
	safeFolderManager: SafeFolderManager,
	onUpdateTaskCompletedListener: SplashConsentCallback?,
	onTaskCompletedListener: suspend (SafeFolder) -> Unit,
) {
	if (currentCoroutineContext().isActive.not()) return
	val recoverFile = File(pathModel.newPath)
	var newFile = File(pathModel.oldPath)
	// If the original path is taken, an underscore and the current millis are added before the
	// extension, so photo.jpg becomes photo_<millis>.jpg instead of being overwritten.
	if (newFile.exists()) {
		val fileExt = FileNameUtils.getExtension(newFile)
		newFile = File("${FileTypes.getPathWithoutExtension(pathModel.oldPath)}_${System.currentTimeMillis()}.$fileExt")
	}
	if (newFile.parentFile?.exists() == false) newFile.parentFile?.mkdirs()
	SafeFolderManager.copyFile(safeFolderManager, recoverFile, newFile, onUpdateTaskCompletedListener)
	recoverFile.delete()
	MediaScannerConnection.scanFile(
		safeFolderManager.context,
		arrayOf<String>(newFile.absolutePath),
		null,
		ScanListener()
	)
	// The unchanged pathModel is reported, so a renamed destination is not reflected in it.
	onTaskCompletedListener.invoke(pathModel)
}
