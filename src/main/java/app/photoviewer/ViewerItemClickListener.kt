/*
 * Passes a page click to the adapter's callback, along with the path and position captured when
 * the page was bound.
 */
package app.photoviewer

import android.view.View

class ViewerItemClickListener(
    private val adapter: ViewerPagerAdapter,
    private val path: String,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.callback.invoke(path, position)
    }
}
