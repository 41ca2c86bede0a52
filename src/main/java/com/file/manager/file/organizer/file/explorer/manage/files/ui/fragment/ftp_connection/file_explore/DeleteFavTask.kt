/*
 * Removes the given favorite paths by passing the whole list to the view model's use case in a
 * single persistFavorites call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

class DeleteFavTask(
    private val viewModel: ExploreViewModel,
    private val items: ArrayList<String>,
) {
    suspend operator fun invoke() {
        viewModel.deleteFavByPathUseCase.persistFavorites(items)
    }
}
