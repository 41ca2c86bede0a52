package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

/**
 * Receives the new path of the shown file: updates the pager's path list,
 * reloads the files, moves the favorite to the new path and removes the
 * favorite and recent entries of the old path.
 */
class PathChangeListener(
    private val activity: PhotoViewerActivity,
    private val oldPaths: String
) : (String) -> Unit {

    override fun invoke(newPath: String) {
        // Overwrites the path at the pager's current position, so that page must still show the
        // renamed file.
        activity.paths.set(activity.binding.pager.currentItem, newPath)
        activity.favoritesViewModel.loadData()
        // Each of these calls launches separately on IO, so their completion order is not fixed.
        activity.favoritesViewModel.updateFav(oldPaths, newPath)
        activity.favoritesViewModel.deleteFav(listOf(oldPaths))
        activity.favoritesViewModel.deleteRecent(listOf(oldPaths))
    }
}
