/*
 * Moves a folder tree. Each file is copied with SafeFolderManager.copyFile into a same-named
 * folder under newFile, and its source is then deleted. Subfolders recurse on the IO dispatcher,
 * and each emptied source folder is deleted. Cancellation is checked for each entry, so entries
 * not yet handled stay in place.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.splash.SplashConsentCallback
import app.ui.helpers.processPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun copyFolder(
	parentFolder: File, newFile: File, safeFolderManager: SafeFolderManager, listener: SplashConsentCallback?
) {
	if (currentCoroutineContext().isActive.not()) return
	val files = parentFolder.listFiles()
	// An empty folder, or one whose listing fails, is deleted without making a copy.
	if (files == null || files.isEmpty()) {
		parentFolder.delete()
		return
	} else {
		val file = File(newFile.absolutePath, parentFolder.name)
		if (!file.exists()) file.mkdir()
		for (src in files) {
			if (src.isDirectory) {
				if (currentCoroutineContext().isActive.not()) continue
				withContext(Dispatchers.IO) {
					copyFolder(
						src, file, safeFolderManager, listener
					)
				}
			} else if (src.isFile && currentCoroutineContext().isActive) {
				SafeFolderManager.copyFile(safeFolderManager, src, File(file, src.name), listener)
				src.delete()
				safeFolderManager.context.processPaths(
					arrayListOf(file.absolutePath), null
				)
				
			}
		}
		// File.delete removes only empty directories, so a folder with skipped entries remains.
		parentFolder.delete()
	}
}
