/*
 * Forwards the end of an upload straight to onUploadCompleted, adding nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

suspend fun GoogleDriveActivity.refreshAfterUpload() {
    onUploadCompleted()
}
