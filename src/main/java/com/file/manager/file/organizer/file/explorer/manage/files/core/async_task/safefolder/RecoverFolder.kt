/*
 * Restores a hidden folder from pathModel.newPath under pathModel.oldPath by moving its tree with
 * copyFolder on the IO dispatcher. It then passes the restored path to processPaths and reports
 * pathModel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.splash.SplashConsentCallback
import app.ui.helpers.processPaths
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun recoverFolder(
	pathModel: SafeFolder,
	safeFolderManager: SafeFolderManager,
	onUpdateTaskCompletedListener: SplashConsentCallback?,
	onTaskCompletedListener: suspend (SafeFolder) -> Unit,
) {
	if (currentCoroutineContext().isActive.not()) return
	val recoverFolder = File(pathModel.newPath)
	val newFolder = File(pathModel.oldPath)
	// mkdir creates only the last level of the path, so if a parent is missing, this folder is not
	// created.
	if (!newFolder.exists()) newFolder.mkdir()
	withContext(Dispatchers.IO) {
		// copyFolder puts the contents in a child of newFolder named after recoverFolder, not
		// directly in newFolder.
		copyFolder(
			recoverFolder, newFolder, safeFolderManager, onUpdateTaskCompletedListener
		)
	}
	recoverFolder.delete()
	safeFolderManager.context.processPaths(
		arrayListOf(newFolder.absolutePath), null
	)
	onTaskCompletedListener.invoke(pathModel)
}
