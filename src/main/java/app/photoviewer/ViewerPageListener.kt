/*
 * Keeps the viewer's state in step with the selected ViewPager2 page. For each selected position
 * that passes isValidIndex against paths, it updates the toolbar title, currentPath and the
 * favorite state.
 */
package app.photoviewer

import androidx.viewpager2.widget.ViewPager2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isValidIndex
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity

class ViewerPageListener(private val activity: PhotoViewerActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position.isValidIndex(activity.paths)) {
            activity.paths.size
            activity.updateToolbarTitle(position)
            // currentPath is the value that the default kind of ViewerClickListener reads.
            activity.currentPath = activity.paths[position]
            activity.updateFav(position)
        }
    }
}
