/*
 * Reacts only to views being added to the watched group; removals are ignored.
 */
package more

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Watches a native ad's media view: kind 0 makes each image added to it keep its aspect ratio
 * instead of stretching to the view bounds.
 */
class MediaHierarchyListener(private val kind: Int) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        when (kind) {
            // Any other kind, and any added child that is not an ImageView, passes through
            // untouched.
            0 -> if (child is ImageView) child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
