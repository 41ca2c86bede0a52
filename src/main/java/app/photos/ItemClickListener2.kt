/*
 * Forwards a list-row click to the holder's ItemListener with its current layout position. Code 0
 * reports a drop, 1 a change, and any other code a plain click with the view.
 */
package app.photos

import android.view.View

class ItemClickListener2(val photoModel: PhotoListViewHolder, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> { photoModel.onItemClickListeners.onItemDropped(photoModel.layoutPosition, photoModel) }
            1 -> {
                photoModel.onItemClickListeners.onItemChanged(photoModel.layoutPosition, photoModel)
            }
            else -> { photoModel.onItemClickListeners.onItemClick(photoModel.layoutPosition, view!!) }
        }
    }
}
