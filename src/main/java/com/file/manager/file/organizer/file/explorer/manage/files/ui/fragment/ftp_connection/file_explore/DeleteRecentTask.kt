/*
 * Removes the given paths from the recent list by passing them all to the view model's
 * delete-recent use case.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

class DeleteRecentTask(
    private val viewModel: ExploreViewModel,
    private val items: ArrayList<String>,
) {
    suspend operator fun invoke() {
        viewModel.deleteRecentByPathUseCase(items)
    }
}
