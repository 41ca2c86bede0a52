/*
 * View holder for a More screen tile. On each bind it sets the item's icon and label, then
 * attaches two MoreMenuClickListener instances: id 0 on the row root and id 1 on the thumbnail.
 */
package app.more

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ThumbnailItemBinding
import app.home6.MoreListener
import app.model.MoreItem

/**
 * moreListener is internal so that MoreMenuClickListener can read it and cast it to MoreFragment.
 */
class MoreViewHolder(
    internal val moreListener: MoreListener,
    private val binding: ThumbnailItemBinding,
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, checked: Boolean) {
        // An item that is not a MoreItem is left unbound, so the view keeps whatever it showed
        // before.
        if (baseModel is MoreItem) {
            with(binding) {
                val root = this.root
                val moreItem = baseModel

                overlay.setImageResource(moreItem.type.iconRes)
                label.text = root.context.getString(moreItem.type.labelRes)

                // New listeners are created on every bind, so each one holds the item currently
                // bound rather than an earlier one.
                root.setOnClickListener(MoreMenuClickListener(this@MoreViewHolder, baseModel, 0));
                thumbnail.setOnClickListener(MoreMenuClickListener(this@MoreViewHolder, baseModel, 1));

            }
        }
    }

    override fun setChecked(checked: Boolean) {

    }
}
