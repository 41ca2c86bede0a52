/*
 * Suspends the calling coroutine for 800 milliseconds, then returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import kotlinx.coroutines.delay

suspend fun BaseStorageActivity.dismissDialogIfShowingDelay() {
      delay(800)
   }
